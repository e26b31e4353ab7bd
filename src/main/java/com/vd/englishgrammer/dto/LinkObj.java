package com.vd.englishgrammer.dto;

import java.util.ArrayList;

/**
 * A row of a list: a menu topic, one of its items, or a house ad.
 */
public class LinkObj {

	private String linkName;
	private String linkUrl;
	private String linkTopInfo;
	private int linkNo;
	private ArrayList<LinkObj> items;

	public LinkObj(String linkName, String linkUrl) {
		this.linkName = linkName;
		this.linkUrl = linkUrl;
	}

	/**
	 * A menu topic. Its link url is its name, the key of its items in Utils.subMenuLst. Each tab
	 * becomes an item named by the tab, headed by the topic and linking to the tab's page.
	 */
	public LinkObj(String linkName, ArrayList<TabData> tabs, String linkTopInfo) {
		this(linkName, linkName);
		this.linkTopInfo = linkTopInfo;
		this.items = new ArrayList<LinkObj>();
		for (TabData tab : tabs) {
			LinkObj item = new LinkObj(tab.getTabName(), tab.getTabUrl());
			item.linkTopInfo = linkName;
			items.add(item);
		}
	}

	public String getLinkName() {
		return linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkTopInfo() {
		return linkTopInfo;
	}

	public int getLinkNo() {
		return linkNo;
	}

	public void setLinkNo(int linkNo) {
		this.linkNo = linkNo;
	}

	public ArrayList<LinkObj> getItems() {
		return items;
	}
}
