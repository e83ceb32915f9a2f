/*
 * Reads and writes text files and downloads a remote file to external storage. The read and write
 * methods run on the calling thread and swallow failures, so callers cannot tell an error from
 * missing content. DownLoad returns at once and does its network and file work on a new thread.
 */
package com.talvotec.utils;

import android.os.Environment;

import cn.cloudwalk.libproject.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File工具类
 * 
 */
public class FileUtil {

	public static String getStringFromFile(String path) {
		try {
			File file = new File(path);
			// A missing file and any read error give the same return value.
			if (!file.exists()) {
				return "";
			}
			FileInputStream fis = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(fis));
			String line;
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				// Every line, the last included, gets a trailing newline, and readLine drops
				// carriage returns, so CRLF endings come back as plain LF.
				sb.append("\n");
			}
			fis.close();
			reader.close();
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 将字符串写入文件
	 * 
	 * @param file_path
	 * @param str
	 */
	public static void writeString2File(String file_path, String str) {
		// Nothing is written when either argument is empty, so an existing file keeps its old
		// contents.
		if(StringUtil.isEmpty(str) || StringUtil.isEmpty(file_path)){
			return;
		}
		BufferedWriter writer = null;
		FileOutputStream fos = null;
		try {
			File file = new File(file_path);
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			// OutputStreamWriter without a charset encodes with the platform default.
			writer = new BufferedWriter(new OutputStreamWriter(fos));
			writer.write(str, 0, str.length());
		} catch (Exception e) {

		} finally {
			try {
				if (writer != null) {
					// The writer is flushed before the streams close so buffered text reaches the
					// file.
					writer.flush();
					writer.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void DownLoad(final String strUrl){
	     new Thread(new Runnable() {
	        @Override
	        public void run() {
	                HttpURLConnection conn=null;
	                try{
	                    URL url=new URL(strUrl);
	                    //file存入的路径
	                    String path= Environment.getExternalStorageDirectory().getAbsolutePath();
	                    File file=new File(path+"/hs/config");
	                    if(!file.exists()){
	                        file.mkdirs();
	                    }
	                    //存入的文件名
	                    File file1=new File(file.getAbsolutePath(),"config.json");
	                    //获取到连接
	                    conn=(HttpURLConnection)url.openConnection();
	                    //设置请求的方式
	                    conn.setRequestMethod("GET");
	                    //设置超时时间
	                    conn.setConnectTimeout(5000);
	                    // Only an HTTP 200 response writes the file; any other code leaves a
	                    // previous config.json untouched.
	                    if(conn.getResponseCode()==200){
	                        InputStream is= conn.getInputStream();
	                        //缓存
	                        byte[] buffer=new byte[5000];
	                        int len=0;
	                        ByteArrayOutputStream bos=new ByteArrayOutputStream();
	                        // The whole body is collected in memory before the file is opened, so
	                        // a read failure here leaves the previous file intact.
	                        while((len=is.read(buffer))!=-1){
	                            bos.write(buffer,0,len);
	                        }
	                        //写入到文件
	                        FileOutputStream fos=new FileOutputStream(file1);
	                        fos.write(bos.toByteArray());
	                        System.out.println("");
	                    }
	                }catch(Exception e){
	                    e.printStackTrace();
	                    if(conn!=null) conn.disconnect();
	                }

	            }
	        }).start();
	    }
}
