/*
 * Keeps one lazily created instance that holds reusable lists of names and ids for top-level and
 * second-level cities. getCityNames fills the top-level lists from a list of AddressCityInfo.
 * getSubCityNames fills the second-level lists from a map keyed by city name. Each call clears and
 * refills the same list objects, so a list returned earlier changes on the next call. Names and
 * ids at the same index belong to the same entry. A static helper reads an asset file into a
 * string.
 */
package com.peltavan.android.full.user.mine.utils;

import android.content.Context;

import unnamed.AddressCityInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressCityCodeUtil {
    public static AddressCityCodeUtil instance;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AddressCityCodeUtil getInstance() {
        if (instance == null) {
            instance = new AddressCityCodeUtil();
        }
        return instance;
    }

    /**
     * Returns null if the asset cannot be opened or read; the exception is only printed.
     */
    public static String readAssetFile(Context context, String fileName) {
        InputStream inputStream = null;
        String res = null;
        try {
            inputStream = context.getAssets().open(fileName);
            if (inputStream != null) {
                // Reads in 1024-byte chunks until read returns -1, then decodes the bytes with the
                // platform default charset.
                byte[] buffer = new byte[1024];
                int len = 0;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                inputStream.close();
                byteArrayOutputStream.close();
                res = new String(byteArrayOutputStream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream here when an exception skipped the close inside the try block.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * 二级城市ID集合
     */
    public ArrayList<String> subCityIds;

    /**
     * 一级城市ID集合
     */
    public ArrayList<String> cityIds;

    /**
     * Returns the live list, which the next getCityNames call refills.
     */
    public ArrayList<String> getCityIds() {
        return cityIds;
    }

    /**
     * 一级城市名字集合
     */
    private ArrayList<String> cityNames;

    /**
     * 二级城市名字集合
     */
    private ArrayList<String> subCityNames;

    private AddressCityCodeUtil() {
        cityNames = new ArrayList<>();
        cityIds = new ArrayList<>();
        subCityIds = new ArrayList<>();
        subCityNames = new ArrayList<>();
    }

    /**
     * cityName must be a key in the map; a missing key makes get return null, and cityInfos.size()
     * then throws NullPointerException.
     */
    public ArrayList<String> getSubCityNames(HashMap<String, List<AddressCityInfo>> configInfoMap, String cityName) {
        // The id and name lists are cleared together so that their indexes stay aligned after the
        // refill.
        if (subCityIds.size() > 0) {
            subCityIds.clear();
        }
        if (subCityNames.size() > 0) {
            subCityNames.clear();
        }
        List<AddressCityInfo> cityInfos = configInfoMap.get(cityName);
        for (int i = 0; i < cityInfos.size(); i++) {
            subCityNames.add(cityInfos.get(i).getCityName());
            // The id goes in at the same index as the name, so subCityIds.get(i) identifies
            // subCityNames.get(i).
            subCityIds.add(cityInfos.get(i).getId());
        }

        return subCityNames;
    }

    /**
     * For entries A (id 1) and B (id 2), the result is names [A, B], while cityIds becomes [1, 2].
     */
    public ArrayList<String> getCityNames(List<AddressCityInfo> cityInfos) {
        if (cityIds.size() > 0) {
            cityIds.clear();
        }
        if (cityNames.size() > 0) {
            cityNames.clear();
        }
        for (int i = 0; i < cityInfos.size(); i++) {
            cityNames.add(cityInfos.get(i).getCityName());
            cityIds.add(cityInfos.get(i).getId());
        }
        return cityNames;
    }
}
