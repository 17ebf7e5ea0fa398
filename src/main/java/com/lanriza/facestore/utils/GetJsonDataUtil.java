/*
 * Reads a text file from the app's assets into a single string, joining its lines without line
 * breaks.
 */
package com.lanriza.facestore.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//解析json文件的工具类
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        // 存放JSOn
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // 得到资源的AssetsManager
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                // 使用循环读取内容
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged. The method then returns whatever was
            // read, which may be an empty string, and does not throw.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
