package com.zalrolia.mobile.custormer.bean;

/**
 * 用于存储 选取历史用户信息
 */
public class AddressToHistoryInfo {
	/**
	 * isValue is not reset by cleanAll, so a cleared object keeps its previous flag.
	 */
	public boolean isValue=false;
	public String senderName="";//发件人
	public String senderPhone="";//手机号
	public String senderAddress="";//详细地址
	public String sendAddressMain="";//选中地址
	public String sendAddressDetail="";//详细地址
	public String senderLocation="";//地址经纬度
	public String recipientName="";//收件人
	public String recipientPhone="";//手机号
	public String recipientAddress="";//详细地址
	public String receiveAddressMain="";//选中地址
	public String receiveAddressDetail="";//详细地址
	public String recipientLocation="";//地址经纬度

	/**
	 * Resets every string field to empty, never to null, so readers need no null checks
	 * afterwards.
	 */
	public void cleanAll() {
		senderName="";//发件人
		senderPhone="";//手机号
		senderAddress="";//详细地址
		sendAddressMain="";//选中地址
		sendAddressDetail="";//详细地址
		senderLocation="";//地址经纬度
		recipientName="";//收件人
		recipientPhone="";//手机号
		recipientAddress="";//详细地址
		receiveAddressMain="";//选中地址
		receiveAddressDetail="";//详细地址
		recipientLocation="";//地址经纬度
	}
}
