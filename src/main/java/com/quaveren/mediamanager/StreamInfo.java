/*
 * A plain mutable record for one media stream: id, owner name, type, name, audio and video off
 * flags, extension text and an int csrc.
 */
package com.quaveren.mediamanager;

import com.quaveren.mediamanager.MediaConstants.StreamType;

public class StreamInfo {
	public String streamId;
	/**
	 * 流名
	 */
	public String streamName;
	/**
	 * 流类型
	 */
	public StreamType streamType;
	/**
	 * 视频关闭标志
	 */
	public boolean videoOff;
	/**
	 * 音频关闭标志
	 */
	public boolean audioOff;
	/**
	 * 扩展信息
	 */
	public String extension;
    public String memberName;
	public int csrc;

	/**
	 * Every argument is stored as given with no checks.
	 */
	public StreamInfo(String streamId, String memberName, StreamType type, String streamName, boolean videoOff, boolean audioOff, String extension, int csrc) {
		this.streamId = streamId;
		this.memberName = memberName;
		this.streamType = type;
		this.streamName = streamName;
		this.videoOff = videoOff;
		this.audioOff = audioOff;
		this.extension = extension;
		this.csrc = csrc;
	}
}
