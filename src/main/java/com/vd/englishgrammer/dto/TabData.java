package com.vd.englishgrammer.dto;

/**
 * One page of a topic: its title and the path of its page under the app assets.
 */
public class TabData {

	private String tabName;
	private String tabUrl;

	public TabData(String tabName, String tabUrl) {
		this.tabName = tabName;
		this.tabUrl = tabUrl;
	}

	public String getTabName() {
		return tabName;
	}

	public String getTabUrl() {
		return tabUrl;
	}
}
