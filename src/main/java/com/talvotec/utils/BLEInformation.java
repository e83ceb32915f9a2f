/*
 * Builds hex-string frames for a Bluetooth link, two characters per byte: two methods prefix a
 * payload with a one-byte length field (the general one also adds 16-bit offset and size fields),
 * and one inserts extra text after a marker pattern.
 */
package com.talvotec.utils;

public class BLEInformation {

	private static final String str_Frame_Answer = "";

	/**
	 * 蓝牙数据加载传输数据处理（按照宏升一代与蓝牙协议进行数据重新封装处理）
	 * 
	 * @param str
	 *            原始数据
	 * @param offset
	 *            起始偏移量
	 * @param size
	 *            发送数据的长度
	 * @return
	 */

	public static String BLELoadingDataProcess(String str, int offset, int size) {
		String str_send = str;
		// The length is the payload byte count plus 13, masked to one byte because + binds tighter
		// than &; a 20-character payload (10 bytes) gives 23, and payloads over 242 bytes wrap
		// around.
		String str_Length = String.format("",
				(str_send.length()) / 2 + 9 + 4 & 0xFF);
		String str_offset16 = String.format("", offset & 0xFFFF);
		// size is masked to 16 bits, the same as offset.
		String str_offset8 = String.format("", size & 0xFFFF);
		return "" + str_Length + "" + str_offset16 + str_offset8 + str_send;
	}

	/**
	 * 蓝牙数据加载传输数据处理(E7扫描反馈数据封装)
	 * 
	 * @param str
	 *            原始数据
	 * 
	 * @return
	 */
	public static String BLELoadingDataProcess_E7(String str) {
		String str_send = str;
		// Same length rule with 9 in place of 13: a 10-character payload gives 5 + 9 = 14.
		String str_Length = String.format("",
				(str_send.length()) / 2 + 9 & 0xFF);
		return "" + str_Length + "" + str_send;
	}

	/**
	 * 蓝牙数据加载传输数据处理（对蓝牙数据进行55A5替换处理）
	 * 
	 * @param str
	 *            原始数据
	 * 
	 * @return
	 */
	public static String BLELoadingData_Check55Information(String str) {
		StringBuffer msg = new StringBuffer();
		msg.append(str.toLowerCase());
		// The search skips the first four characters (two bytes); a match at an even index sits on
		// a byte boundary and gets an insert after that byte, while an odd-index match straddles
		// two bytes and is passed by one character.
		int index = msg.indexOf("", 4);
		while (index != -1) {
			if (index % 2 != 1) {
				msg.insert(index + 2, "");
				index = index + 2;
			} else {
				index += 1;
			}
			index = msg.indexOf("", index);
		}
		return msg.toString();
	}

	/**
	 * 蓝牙数据接收处理（对信息进行解压操作）
	 * 
	 * @param str
	 *            原始数据
	 * 
	 * @return
	 */
	public static String BLEInformation_Receive_Process(String str) {
		return "";
	}

}
