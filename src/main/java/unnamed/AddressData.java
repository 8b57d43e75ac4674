package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The city pickers' shared lists: the provinces' names and codes, in the wheel's order.
 */
public class AddressData {
    public static AddressData instance;

    public final ArrayList<String> provinceNames = new ArrayList<>();
    public final ArrayList<String> provinceCodes = new ArrayList<>();

    /** The names of the cities of the province with this code (none for an unknown code). */
    public ArrayList<String> getCityNames(Map<String, List<AddressItem>> cityMap, String provinceCode) {
        ArrayList<String> names = new ArrayList<>();
        List<AddressItem> cities = cityMap.get(provinceCode);
        if (cities != null) {
            for (AddressItem city : cities) {
                names.add(city.getName());
            }
        }
        return names;
    }
}
