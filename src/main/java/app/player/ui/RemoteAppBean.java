/*
 * Serializable holder for one remote app entry. It has string fields url, appico, title, packname,
 * md5v, banben, reurl, reurl2 and appid, plus an int content length, each read and written through
 * a plain getter and setter with no validation.
 */
package app.player.ui;

import java.io.Serializable;

public class RemoteAppBean implements Serializable {

	private String url;
	private String appico;
	private String title;
	private String packname;
	private String md5v;
	private String banben;
	private String reurl;
	private String reurl2;
	private String appid;
	/**
	 * Stays 0 until setContentLength is called; it is exposed as getContentLength and
	 * setContentLength.
	 */
	private int    content_length;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppico() {
		return appico;
	}

	public String getAppid() {
		return appid;
	}

	public String getBanben() {
		return banben;
	}

	public int getContentLength() {
		return this.content_length;
	}

	public String getMd5v() {
		return md5v;
	}

	public String getPackname() {
		return packname;
	}

	public String getReurl() {
		return reurl;
	}

	public String getReurl2() {
		return reurl2;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAppico(String appico) {
		this.appico = appico;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setBanben(String banben) {
		this.banben = banben;
	}

	public void setContentLength(int content_length) {
		this.content_length = content_length;
	}

	public void setMd5v(String md5v) {
		this.md5v = md5v;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	@Override
	public String toString() {
		// The text is labelled RemoteSentAppBean and leaves out reurl, reurl2 and content_length;
		// null fields print as null.
		return "RemoteSentAppBean{" +
				"url='" + url + '\'' +
				", appico='" + appico + '\'' +
				", title='" + title + '\'' +
				", packname='" + packname + '\'' +
				", md5v='" + md5v + '\'' +
				", banben='" + banben + '\'' + ", appid='" + appid + '\'' + '}';
	}

	public void setReurl(String reurl) {
		this.reurl = reurl;
	}

	public void setReurl2(String reurl2) {
		this.reurl2 = reurl2;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
