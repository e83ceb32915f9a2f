/*
 * Builds and parses hex-string frames made of a head, a one-byte length, a six-byte zero address,
 * a command byte, parameters and a CRC16. Func_Encrypt turns a send command into a fixed frame or
 * into one built from checked parameters, with a CRC from CRCcheck, escaped by FunctionClass and
 * converted to bytes. Func_Decrypt converts the bytes back to hex, removes the escaping, checks
 * the frame's shape and length byte, then returns a "command:parameters" string or an "ER:code"
 * string. All fields are static constants, so the methods share no changing state.
 */
package EnDecrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnDecryptor {

	private static final String STR_ComData_Head = "A55A";
	/**
	 * Twelve hex digits, so six zero address bytes sit between the length byte and the command
	 * byte; Func_Decrypt's offset 18 depends on this width.
	 */
	private static final String STR_ComData_AddressID = "000000000000";
	/**
	 * The only parameter strings accepted for 0xE3; matching is exact and case-sensitive, so
	 * "0001" passes and "01" does not.
	 */
	private static final String str_Legal_CSCEWM[] = { "0000", "0001" };

	// 发送命令
	public static final int CMD_Send_QueryEquVersion = 0x61;
	public static final int CMD_Send_QueryErrorInfo = 0x73;
	public static final int CMD_Send_DetectLoad = 0x8C;
	public static final int CMD_Send_QueryEquWorkingMode = 0xE0;
	public static final int CMD_Send_ChangeEquWorkingMode = 0xE3;
	public static final int CMD_Send_UpdateEquProgram = 0xE5;
	public static final int CMD_Send_SendUpdateproCrc = 0xE7;
	public static final int CMD_Send_QueryEquFeture = 0xE9;
	// 接收数据
	public static final int CMD_Receive_EquVersoin = 0x62;
	public static final int CMD_Receive_Confirm = 0x05;
	public static final int CMD_Receive_Invelid = 0x03;
	public static final int CMD_Receive_EquInfo = 0x8D;
	public static final int CMD_Receive_EquWorkingModeChangedResult = 0xE4;
	public static final int CMD_Receive_EquUpdateReturn = 0xE6;
	public static final int CMD_Receive_EquWorkingMode = 0xE1;
	public static final int CMD_Receive_EquUpdateProCheck = 0xE8;
	public static final int CMD_Receive_EquFeature = 0xEA;
	public static final int CMD_Receive_ErrorInfo = 0x74;

	/**
	 * On rejected parameters or an unknown command the code string itself is converted, e.g.
	 * "E00001" becomes the three bytes E0 00 01, so callers must recognise these short arrays,
	 * since no exception is thrown.
	 */
	public static byte[] Func_Encrypt(int int_Command, String strParameters)
	{
		byte out_Bytes[] = null;
		String str_Receive_Bytes = null, crc_output = null;
		String str_Send_infoLen;
		String str_command = null;
		// Two lowercase hex digits of the low byte; only the 0xE5 branch uses it, while 0xE3 and
		// 0xE7 hard-code their command text.
		str_command = String.format("%02x", int_Command & 0xFF);

		switch (int_Command) {
		case CMD_Send_QueryEquVersion:			// 版本请求0x61
			// Query commands take no parameters, so their whole frames are fixed strings and
			// strParameters is ignored.
			str_Receive_Bytes = "A55A0900000000000061B395";
			break;
		case CMD_Send_QueryErrorInfo:			// 故障信息查询0x73
			str_Receive_Bytes = "A55A0900000000000073BE15";
			break;
		case CMD_Send_DetectLoad:				// 电压负载检测0x8C
			// Load detection yields a three-digit-pair code like the error branches rather than a
			// frame.
			str_Receive_Bytes = "E00010";
			break;
		case CMD_Send_QueryEquWorkingMode:		// 工作模式查询0xE0
			str_Receive_Bytes = "A55A09000000000000E0D355";
			break;
		case CMD_Send_QueryEquFeture:		// 功能查询 E9
			str_Receive_Bytes = "A55A09000000000000E9D595";
			break;
			
		case CMD_Send_ChangeEquWorkingMode:		// 工作模式更改0xE3
			if (CheckEncryptParameters(int_Command, strParameters) != true) {
				str_Receive_Bytes = "E00001";
				break;
			}
			// The fixed length 0B fits the 0xE5 formula: 2 parameter bytes + 2 + 7 = 11.
			str_Receive_Bytes = "A55A0B000000000000" +"E3" + strParameters;

			// The CRC covers the unescaped hex text, head included, and is appended before
			// escaping, so an a5 inside the CRC gets escaped too.
			crc_output = CRCcheck.crc16_calc_bytearray((char) 0x0000,str_Receive_Bytes);

			//组合成需要发送的数据：帧头+数据长度+地址+命令控制位+数据内容+CRC校验值
			str_Receive_Bytes += crc_output;
			//在a5后插入55
			str_Receive_Bytes = FunctionClass.CheckInsertA5Information(str_Receive_Bytes);
			break;

		case CMD_Send_UpdateEquProgram:			// 数据头下载0xE5
			
			if (CheckEncryptParameters(int_Command, strParameters) != true) {
				str_Receive_Bytes = "E00001";
				break;
			}

			//计算需要发送数据的长度
			int int_Data_len = strParameters.length() / 2;
			
			//发送数据的长度中需要加2
			int_Data_len +=2;
			// & 0xFF wraps the two-digit field past 255. E.g. 8 parameter digits give 4 + 2 + 7 =
			// 13, written "0d".
			str_Send_infoLen = String.format("%02x", (int_Data_len + 7) & 0xFF);
			
			// The parameters were checked to hold packet count, packet number and whole two-byte
			// data units.
			str_Receive_Bytes = STR_ComData_Head + str_Send_infoLen
					+ STR_ComData_AddressID + str_command + strParameters;

			crc_output = CRCcheck.crc16_calc_bytearray((char) 0x0000,str_Receive_Bytes);

			//组合成需要发送的数据：帧头+数据长度+地址+命令控制位+数据内容+CRC校验值
			str_Receive_Bytes += crc_output;
			//在a5后插入55
			str_Receive_Bytes = FunctionClass.CheckInsertA5Information(str_Receive_Bytes);
		break;
		
		case CMD_Send_SendUpdateproCrc:				// 数据文件校验0xE7
			
			if (CheckEncryptParameters(int_Command, strParameters) != true) {
				str_Receive_Bytes = "E00001";
				break;
			}

			// E7 carries exactly four hex digits, one CRC16 value, which gives the same 0B length
			// as E3.
			str_Receive_Bytes = STR_ComData_Head + "0B"
					+ STR_ComData_AddressID + "E7" + strParameters;

			crc_output = CRCcheck.crc16_calc_bytearray((char) 0x0000,str_Receive_Bytes);

			//组合成需要发送的数据：帧头+数据长度+地址+命令控制位+数据内容+CRC校验值
			str_Receive_Bytes += crc_output;
			//在a5后插入55
			str_Receive_Bytes = FunctionClass.CheckInsertA5Information(str_Receive_Bytes);
			break;
		default:
			// E00000 marks an unknown command, unlike E00001 for parameters that failed their
			// check.
			str_Receive_Bytes = "E00000";
			break;
		}

		//将String 类型变为byte数组
		out_Bytes = FunctionClass.string2byte(str_Receive_Bytes);
		return out_Bytes;
	}

	/**
	 * Returns "ER:0003" for a bad frame shape, "ER:0001" for a length mismatch and "ER:0002" for a
	 * command with no case. Escaping is removed first, so the length byte is compared against
	 * unescaped bytes.
	 */
	public static String Func_Decrypt(byte[] byteArray) {
		String str_Receive_Bytes;
		String str_command;
		String str_Parametetrs;
		String[] strArray = new String[2];
		str_Parametetrs = "00";
		int int_command;

		//将byte数组转换成String
		str_Receive_Bytes = FunctionClass.byte2string(byteArray);
		//去掉a5后插入的55
		str_Receive_Bytes = FunctionClass.DeleteA5Information(str_Receive_Bytes);
		str_Parametetrs = CheckDecryptParameters(str_Receive_Bytes);

		if (str_Parametetrs.equals("0000") == false) {
			//"0000"表示合法的数据，如果不是"0000"表示不合法的数据。
			strArray[0] = "ER";
			strArray[1] = str_Parametetrs;
			//返回不合法的原因代码
			return strArray[0] + ":" + strArray[1];
		}
		//提取命令控制位
		str_command = str_Receive_Bytes.substring(18, 20);
		int_command = Integer.valueOf(str_command, 16);
		
		switch (int_command) {		
		case CMD_Receive_EquVersoin:
			//设备版本处理模块  0x62
			str_command = str_Receive_Bytes.substring(18, 20);
			// Parameters run from offset 20 to four digits before the end, dropping the CRC; a
			// 28-digit frame yields digits 20 to 23, two bytes.
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;

		case CMD_Receive_Confirm:
			//确认回送   0x05
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = "00";//暂时无数据发送
			break;
			
		case CMD_Receive_Invelid:
			//无效命令回送   0x03
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = "00";
			break;
			
		case CMD_Receive_EquInfo:
			// 0x8D
			str_command = "FU";		//发送负载信息
			str_Parametetrs = "0001";
			break;
			
		case CMD_Receive_EquWorkingModeChangedResult:								//设备工作模式更改返回0xE4
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;

		case CMD_Receive_EquUpdateReturn:											//数据文件头下载返回     0xE6
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;
		
		case CMD_Receive_EquWorkingMode:											//设备工作模式回复      0xE1
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;
			
		case CMD_Receive_EquUpdateProCheck:
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;
			
		case CMD_Receive_EquFeature:
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;
			
		case CMD_Receive_ErrorInfo:
			str_command = str_Receive_Bytes.substring(18, 20);
			str_Parametetrs = str_Receive_Bytes.substring(20, str_Receive_Bytes.length() - 4);
			break;
		default:
			// Reached only by a frame that passed the shape and length checks.
			str_command = "ER";
			str_Parametetrs = "0002";
			break;
		}

		return str_command + ":" + str_Parametetrs;
	}

	/**
	 * An empty or non-hex string fails before any per-command rule.
	 */
	private static boolean CheckEncryptParameters(int int_Command,
			String strParameters) {
		String str_Factor;
		boolean boo_RetuenFlag = false;
		Pattern pattern = Pattern.compile("[0-9a-fA-F]+");
		Matcher matcher = pattern.matcher(strParameters);

		if (matcher.matches() != true) {
			System.out.print("!matcher.matches()\n");
			return boo_RetuenFlag;
		}

		switch (int_Command) {

		case CMD_Send_ChangeEquWorkingMode:

			for (int i = 0; i < str_Legal_CSCEWM.length; i++) {
				str_Factor = str_Legal_CSCEWM[i];
				boo_RetuenFlag = str_Factor.equals(strParameters);
				if (boo_RetuenFlag == true) {
					break;
				}
			}

			break;

		case CMD_Send_UpdateEquProgram:
			
			try {
				// 数据总包数 ， 数据包编号 ， 数据内容
				String str_Num, str_No, str_Rest;
				int int_Num, int_No, int_Detail_len;

				// Fewer than eight digits makes substring throw; the catch then returns false
				// because the flag is still unset.
				str_Num = strParameters.substring(0, 4);
				str_No = strParameters.substring(4, 8);
				str_Rest = strParameters.substring(8, strParameters.length());

				int_Num = Integer.parseInt(str_Num, 16);
				int_No = Integer.parseInt(str_No, 16);
				int_Detail_len = str_Rest.length();

				// Packet numbers are zero-based: with count 0003, numbers 0000 to 0002 pass.
				if (int_No >= int_Num) {
					boo_RetuenFlag = false;
					System.out.print("int_No >= int_Num\n");
				}else
					boo_RetuenFlag = true;

				// AF89 长度应该是2的整数倍
				if (int_Detail_len % 4 != 0 || int_Detail_len < 4) {
					// This check can only clear the flag, so both checks must pass; a rest of
					// "AF89" passes, "AF" fails.
					boo_RetuenFlag = false;
					System.out
							.print("int_Detail_len % 4 != 0 || int_Detail_len < 4\n");
				}
			} catch (Exception e) {
				System.out.print(e.toString());
				return boo_RetuenFlag;
			}
			break;

		case CMD_Send_SendUpdateproCrc:
			//发送数据文件校验 E7,包括4位十六进制的crc16校验值
			if (strParameters.length() == 4)
				boo_RetuenFlag = true;
			break;
		
		default:
			// Not reached from Func_Encrypt, which calls this only for E3, E5 and E7.
			boo_RetuenFlag = true;
			break;
		}
		return boo_RetuenFlag;
	}

	/**
	 * Returns 0000 when valid; input under six digits that fails the pattern returns 0003 at once.
	 */
	private static String CheckDecryptParameters(String strParameters) {
		String str_RetuenString = "0000";
		
		// At least six digits after the address: one command byte and two CRC bytes. The lowercase
		// a55a works because DeleteA5Information lowercases its output.
		Pattern pattern = Pattern
				.compile("a55a[0-9a-fA-F]{2}000000000000[0-9a-fA-F]{6,}");
		Matcher matcher = pattern.matcher(strParameters);
		if (matcher.matches() != true) {
			System.out.print("!matcher.matches()\n");

			str_RetuenString = "0003";
			if (strParameters.length() < 6) {
				return str_RetuenString;
			}
		}

		//计算有效数据信息的长度，strParameters，表示有效数据总长度
		String str_infoLength = strParameters.substring(4, 6);
		// Runs even when the pattern failed, so non-hex here throws. A
		// length mismatch replaces 0003 with 0001.
		int int_infoLength = Integer.parseInt(str_infoLength, 16);

		// The length byte counts everything after itself, total bytes minus 2 head bytes and 1
		// length byte: a 24-digit frame must carry 09.
		if (int_infoLength != (strParameters.length() / 2 - 3)) {
			System.out
					.print("int_infoLength != (strParameters.length() / 2 - 2)\n");
			str_RetuenString = "0001";
		}
		return str_RetuenString;
	}
}
