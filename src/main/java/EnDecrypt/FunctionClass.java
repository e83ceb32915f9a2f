/*
 * Hex-string helpers used by EnDecryptor: byte arrays to lowercase hex and back, inserting 55
 * after each byte-aligned a5 past the head and removing it again, and a frame-shape check.
 */
package EnDecrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能函数处理
 */

public class FunctionClass {

	/**
	 * 将byte[]转换为String
	 * @param bs
	 * @return
	 */
	public static String byte2string(byte[] bs) {
		// An empty array yields an empty string.
		int bs_len = bs.length;
		int index = 0;
		String str_hex = "";
		String str_temp = null;
		while (0 != bs_len) {
			str_temp = String.format("%02x", bs[index] & 0xFF);	//0xFF是为了避免转换时出现负数
			str_hex = str_hex + str_temp;
			index++;
			bs_len--;
		}
		return str_hex;
	}

	/**
	 * 将String转为byte[]
	 * @param string
	 * @return
	 */
	public static byte[] string2byte(String string) {
		// Odd-length input drops its last digit; non-hex pairs throw NumberFormatException; "ff"
		// wraps to -1.
		byte[] xs = new byte[string.length() / 2];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = (byte) Integer.valueOf(
					string.substring(i * 2, (i + 1) * 2), 16).intValue();
		}

		return xs;
	}
	
	/**
	 * 防碰撞：在帧头之后每个位于字节边界的a5后插入55。
	 * @param strParameters
	 * @return
	 */
	public static String CheckInsertA5Information(String strParameters) {
		int index = 0;
		
		StringBuffer sb = new StringBuffer();
		sb.append(strParameters.toLowerCase());
		// Searching from digit 4 leaves the head's own a5 alone.
		index = sb.indexOf("a5", 4);

		while (index != -1) {
			// An odd index means the a5 straddles two bytes and is skipped; after an insert the
			// search resumes at the new 55, so after the head "a5a5" becomes "a555a555".
			if (index % 2 != 1) {
				sb.insert(index + 2, "55");
				index = index + 2;
			} else {
				index = index + 1;
			}
			index = sb.indexOf("a5", index);
		}
		return sb.toString();
	}
	
	/**
	 * 防碰撞 去掉a5后插入的"55"。
	 * @param strParameters
	 * @return
	 */
	public static String DeleteA5Information(String strParameters) {
		int i;
		String str_Temp;

		i = 0;
		StringBuilder str = new StringBuilder(strParameters.toLowerCase());

		// Stepping two digits keeps to byte boundaries; after a replace the next check starts on
		// the following byte.
		while (i < str.length() - 2) {
			str_Temp = str.substring(i, i + 4);

			if (str_Temp.equals("a555")) {
				str.replace(i, i + 4, "a5");
			}

			i = i + 2;
		}

		return str.toString();
	}
	
	/**
	 * 判断输入是否符合数据帧格式
	 * @param strParameters
	 * @return
	 */
	public static boolean JudgeInputInfo(String strParameters) {
		// Same shape as CheckDecryptParameters' pattern, but the input is lowercased first, so
		// uppercase frames also match.
		Pattern pattern = Pattern
				.compile("a55a[0-9a-f]{2}000000000000[0-9a-f]{6,}");
		Matcher matcher = pattern.matcher(strParameters.toLowerCase());

		if (matcher.matches() == true) {
			return true;
		}
		return false;

	}
}
