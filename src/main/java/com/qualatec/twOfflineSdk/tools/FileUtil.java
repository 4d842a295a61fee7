/*
 * Reads and writes whole UTF-8 text files, logging IO failures instead of throwing;
 * QualatecPayConfig uses it for the synced twpay config.
 */
package com.qualatec.twOfflineSdk.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/** 文件的内容（UTF-8）；文件不存在或读取失败时为null */
	public String readSDFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// Copies in 1 KB chunks until read reports the end of the file.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			LogUtils.w("读取" + path + "失败:" + e.getMessage());
			return null;
		}
	}

	/** 写入文件，需要时建立目录 */
	public void writeSDFile(String path, String content) {
		File file = new File(path);
		// Parent folders are created first; mkdirs leaves an existing folder as it is.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			LogUtils.w("写入" + path + "失败:" + e.getMessage());
		}
	}
}
