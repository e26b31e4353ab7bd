package com.vd.englishgrammer.dto;

/**
 * What the screens share: the current topic or item, and the topic of the items listed.
 */
public class LiveObjects {

	public static LinkObj currObj;

	public static String topCategory;
}
