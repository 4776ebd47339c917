package me.MitaZo.RabbitPlugin.NMS;

import me.MitaZo.RabbitPlugin.commands.ListenerClass;

public class NMSUtil {

	private static NMS nms;

	// Picks the implementation for the server's version package
	public static void setupNMS() {
		String version = ListenerClass.getServerVersion();
		if (version.equals("v1_8_R3")) {
			nms = new NMS_v1_8_R3();
		}
	}

	public static NMS getNMS() {
		return nms;
	}

}
