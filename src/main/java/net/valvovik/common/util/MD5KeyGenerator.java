/*
 * Hashes text with MD5 and renders the 16-byte digest as 32 lowercase hex characters, with
 * getKeyText passing the digest to toHexString.
 */
package net.valvovik.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 
 * <ul>
 * <li>类描述：MD5密钥生成器</li>
 * </ul>
 */
public class MD5KeyGenerator
{
	/**
	 * 
	 * <ul>
	 * <li>方法说明：获取密钥</li>
	 * <li>输入参数：text 用于加密的文本</li>
	 * <li>输出参数：密钥文本</li>
	 * </ul>
	 */
	public static String getKeyText(String text)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII text can produce different
			// digests on machines with different defaults.
			md.update(text.getBytes());
			byte[] keytext = md.digest();
			return toHexString(keytext);
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}		
		return "";		
	}
	
	/**
	 * 
	 * <ul>
	 * <li>方法说明：字节数组转16进制字符串方法</li>
	 * <li>输入参数：需要转化的字节数组</li>
	 * <li>输出参数：转化好的字符串</li>
	 * </ul>
	 */
	public static String toHexString(byte[] bytes)
	{
		String hex = "";
		String tmp = "";
		for(int i=0;i<bytes.length;i++)
		{
			// Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes ff rather than
			// ffffffff. A single digit such as a is padded to 0a so each byte always takes two
			// characters.
			tmp = Integer.toHexString(0xFF & bytes[i]);
			if(tmp.length() == 1)
			{
				hex = hex + "0" + tmp;
			}
			else
			{
				hex = hex + tmp;
			}		
		}	
		return hex;
	}
}
