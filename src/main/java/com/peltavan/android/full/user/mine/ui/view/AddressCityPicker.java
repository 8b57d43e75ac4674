/*
 * Builds a two-wheel province and city picker from the area.json asset. Construction reads the
 * asset and parses it with Gson into the province list and the city map. That parse must happen
 * before inflation, because onFinishInflate reads both. onFinishInflate then refills the province
 * name and code lists of the shared AddressData.instance and feeds the province names to the
 * province wheel. The city wheel first shows the cities of the first province, and picking another
 * province reloads it. The getters report the text currently selected on each wheel.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressData;
import unnamed.AddressItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 省-市二级列表
 */
public class AddressCityPicker extends LinearLayout {
    //省列表，市列表，两个滚轴
    public ArrayList provinces = new ArrayList();
    /**
     * Each key is a key of the "area1" object. Cities are looked up here by a province code taken
     * from addressData.provinceCodes, so these keys must match the "area0" codes or a province
     * shows no cities.
     */
    public HashMap<String, List<AddressItem>> cityMap = new HashMap<>();
    public AddressScrollerNumberPicker cityPicker;
    public static final int INITIAL_INDEX = 0;
    //省、市 原始滚轴位置
    public int provinceIndex = -1;
    /**
     * Both indexes start at -1, so the first selection of any position counts as a change in the
     * listeners.
     */
    public int cityIndex = -1;
    public final Context context;
    public AddressData addressData;
    public AddressScrollerNumberPicker provincePicker;

    public AddressCityPicker(Context context) {
        super(context);
        this.context = context;
        // The parse runs in the constructor, so provinces and cityMap are filled before
        // onFinishInflate uses them.
        getaddressinfo();
    }

    public AddressCityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getaddressinfo();
    }

    //获得省市数据
    private void getaddressinfo() {
        ArrayList arrays = new ArrayList();
        ArrayList prArray = new ArrayList();
        //读取assets的地址信息
        String jsonData = jsonDataFromAssets(context, "area.json");
        // The parse expects a top-level object that holds an "area0" object and an "area1" object.
        JsonObject jsonObject = JsonParser.parseString(jsonData).getAsJsonObject();
        String s ="";
        //获取省名
        ArrayList<AddressItem> item = new ArrayList();
        // Each "area0" entry maps a province code (the key) to its name (a string value).
        // Provinces are kept in the order Gson yields the entries.
        for (Map.Entry<String, JsonElement> provinceEntry : jsonObject.getAsJsonObject("area0").entrySet()) {
            s = provinceEntry.getValue().getAsString();
            AddressItem addressItem = new AddressItem();
            addressItem.setName(s);
            addressItem.setCode(provinceEntry.getKey());
            arrays.add(provinceEntry.getKey());
            item.add(addressItem);
        }
        // Every element is an AddressItem, which onFinishInflate relies on when it casts the
        // elements.
        provinces = item;
        //获取省名的所有对应的市名
        HashMap<String, List<AddressItem>> map = new HashMap<>();
        //获得市名集合
        for (Map.Entry<String, JsonElement> cityEntry : jsonObject.getAsJsonObject("area1").entrySet()) {
            //市集合
            ArrayList<AddressItem> city = new ArrayList<>();
            // Each value is an array of pairs: index 0 is the city name and index 1 is its code.
            // For example, [["A","101"]] yields one item with name A and code 101.
            JsonArray jsonArray = cityEntry.getValue().getAsJsonArray();
            for (int j = 0; j < jsonArray.size(); j++) {
                AddressItem addressItem = new AddressItem();
                addressItem.setName(jsonArray.get(j).getAsJsonArray().get(0).getAsString());
                addressItem.setCode(jsonArray.get(j).getAsJsonArray().get(1).getAsString());
                prArray.add(jsonArray.get(j).getAsJsonArray().get(1).getAsString());
                city.add(addressItem);
            }
            map.put(cityEntry.getKey(), city);
        }
        cityMap = map;

    }

    //从assets文件夹中读取省市区的json文件
    private String jsonDataFromAssets(Context context, String assetName) {
        InputStream is = null;
        String jsonData = null;
        try {
            is = context.getAssets().open(assetName);
            // The asset is copied in chunks of up to 1024 bytes until read returns -1 at end of
            // stream.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                int len = is.read(buffer);
                if (len == -1)
                    break;
                bos.write(buffer, 0, len);
            }
            is.close();
            bos.close();
            // The bytes are decoded with the platform default charset.
            jsonData = bos.toString();
        } catch (Exception e) {
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {

            }
        } finally {
            // This second close covers the case where an exception was thrown before the close in
            // the try block ran.
            try {
                if (is != null)
                    is.close();

            } catch (Exception e) {
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                }

            }
        }
        // The result is null when opening or reading the asset fails.
        return jsonData;
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_city_picker, this);
        // AddressData.instance is created lazily and shared by every picker, so its lists may
        // already hold data from an earlier inflation.
        if (AddressData.instance == null) {
            AddressData.instance = new AddressData();
        }
        addressData = AddressData.instance;
        provincePicker = (AddressScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (AddressScrollerNumberPicker) findViewById(R.id.city);
        ArrayList<String> provinceNames = addressData.provinceNames;
        ArrayList<String> provinceCodes = addressData.provinceCodes;
        // The lists are cleared before refilling so that a second inflation does not append
        // duplicate provinces.
        if (!provinceCodes.isEmpty()) {
            provinceCodes.clear();
        }
        if (!provinceNames.isEmpty()) {
            provinceNames.clear();
        }
        // The names and codes are appended in step, so position i in provinceCodes is the code of
        // the name at position i on the province wheel.
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(((AddressItem) provinces.get(i)).getName());
            provinceCodes.add(((AddressItem) provinces.get(i)).getCode());
        }
        provincePicker.setData(provinceNames);
        provincePicker.setDefault(INITIAL_INDEX);
        // The city wheel starts with the cities of the province at index 0. This needs at least
        // one province, because get(0) on an empty list throws IndexOutOfBoundsException.
        cityPicker.setData(addressData.getCityNames(cityMap, addressData.provinceCodes.get(INITIAL_INDEX)));
        cityPicker.setDefault(INITIAL_INDEX);
        provincePicker.setOnSelectListener(new AddressScrollerNumberPicker.OnSelectListener() {
            @Override
            public void onSelect(int id, String text) {
                if (!text.equals("")) {
                    // The cities are reloaded only when the selected position differs from the
                    // last one recorded.
                    if (provinceIndex != id) {
                        String selectday = cityPicker.getSelectedText();
                        // If the city wheel has no selected text, the listener returns before
                        // provinceIndex is updated or a message is sent.
                        if (null == selectday || selectday.equals("")) {
                            return;
                        }
                        // The cities are looked up by the code at the same position as the
                        // selected name, for example position 2 uses provinceCodes.get(2).
                        cityPicker.setData(addressData.getCityNames(cityMap, addressData.provinceCodes.get(id)));
                        cityPicker.setDefault(0);
                        int lastday = provincePicker.getListSize();

                        if (id > lastday) {
                            provincePicker.setDefault(lastday - 1);
                        }
                    }
                    provinceIndex = id;
                    // A message with what = 1 is posted to the handler below.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
        cityPicker.setOnSelectListener(new AddressScrollerNumberPicker.OnSelectListener() {
            @Override
            public void onSelect(int id, String text) {
                if (!text.equals("")) {
                    // The city listener mirrors the province listener but reloads nothing and only
                    // records the index.
                    if (AddressCityPicker.this.cityIndex != id) {
                        String selectday = provincePicker.getSelectedText();
                        if (null == selectday || selectday.equals("")) {
                            return;
                        }

                        int lastday = cityPicker.getListSize();

                        if (id > lastday) {
                            cityPicker.setDefault(lastday - 1);
                        }
                    }
                    cityIndex = id;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }


    //滚动监听
    public interface OnSelectingListener {
    }


    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
    }

    public String getCity_string() {
        // The two names are joined with no separator, so "X" and "Y" give "XY".
        return provincePicker.getSelectedText() + cityPicker.getSelectedText();
    }

    public String getAddressProvince() {
        return provincePicker.getSelectedText();
    }

    public String getAddressCity() {
        return cityPicker.getSelectedText();
    }


    public String getCity_code_string() {
        return null;
    }


    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this view.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
