/*
 * Decrypts hex-encoded RC4 ciphertext using a session id as the key. hexToBytes turns the text
 * into bytes, init_state runs the key schedule, and rc4Crypt XORs each byte with the keystream.
 * decrypt returns null if either argument is null.
 */
package com.net.crowdfund.util;

public class Rc4Cipher
{

	private static byte combineHexNibbles(byte nibble1, byte nibble2)
	{
		byte byte2 = Byte.decode("0x" + new String(new byte[]
		{ nibble1 }));
		byte byte1 = Byte.decode("0x" + new String(new byte[]
		{ nibble2 }));
		// Each character is parsed as one hex digit and the two are joined high then low: for
		// example, '4' and '1' give (4 << 4) ^ 1 = 0x41. A non-hex character makes Byte.decode
		// throw NumberFormatException.
		return (byte) ((byte2 << 4) ^ byte1);
	}

	/**
	 * 密码解密
	 * 
	 * @param encrypted_data
	 *            传输的参数
	 * @return 解密后密码，参数为null时返回null
	 */
	public static String decrypt(String encrypted_data, String session_id)
	{
		String result = null;
		if (encrypted_data != null && session_id != null)
		{
			byte[] rc4_result = rc4Crypt(hexToBytes(encrypted_data), session_id);
			result = new String(rc4_result);
		}
		return result;
	}

	private static byte[] init_state(String input)
	{
		byte[] key = input.getBytes();
		byte[] state = new byte[256];
		for (int i = 0; i < 256; i++)
		{
			state[i] = (byte) i;
		}
		// An empty key yields null instead of a state table.
		if (key == null || key.length == 0)
		{
			state = null;
		}
		else
		{
			int index_1 = 0;
			int index_2 = 0;
			int item = 0;
			for (int i = 0; i < 256; i++)
			{
				index_2 = ((key[index_1] & 0x00FF) + (state[i] & 0x00FF) + index_2) & 0x00FF;
				item = state[i];
				state[i] = state[index_2];
				state[index_2] = (byte) item;
				index_1++;
				index_1 %= (key.length);
			}
		}

		return state;
	}

	/**
	 * 解密核心算法
	 * 
	 * @param data
	 *            密文
	 * @param key
	 *            session_id
	 * @return 明文
	 */
	private static byte[] rc4Crypt(byte[] data, String key)
	{
		byte[] state = init_state(key);
		byte[] result_data = new byte[data.length];
		int x = 0;
		int y = 0;
		int index_1 = 0;
		int index_2 = 0;
		int temp = 0;
		int item = 0;
		for (int i = 0; i < data.length; i++)
		{
			// x wraps from 255 back to 0 while y accumulates state[x]; after the swap, the two
			// entries summed mod 256 pick the keystream byte.
			x = (x + 1);
			x &= 0x00FF;
			index_1 = (x & 0x00FF);
			y = ((state[index_1] & 0x00FF) + y) & 0x00FF;
			item = state[index_1];
			state[index_1] = state[y];
			state[y] = (byte) item;
			index_1 = (state[index_1] & 0x00FF);
			index_2 = (state[y] & 0x00FF);
			temp = ((index_2 + index_1) & 0x00FF);
			item = data[i];
			result_data[i] = (byte) ((state[temp] ^ item));
		}
		return result_data;
	}

	private static byte[] hexToBytes(String str)
	{
		byte[] result_bytes = null;
		// Odd-length input drops its last character: for example, "414" yields the single byte
		// 0x41.
		int length = str.length() / 2;
		result_bytes = new byte[length];
		byte[] source_bytes = str.getBytes();
		byte item_1 = 0;
		byte item_2 = 0;
		for (int i = 0; i < length; i++)
		{
			item_1 = source_bytes[i * 2];
			item_2 = source_bytes[i * 2 + 1];
			result_bytes[i] = combineHexNibbles(item_1, item_2);
		}
		return result_bytes;
	}

}
