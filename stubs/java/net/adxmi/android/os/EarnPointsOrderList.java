// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.os;

import java.util.ArrayList;

public class EarnPointsOrderList extends ArrayList<EarnPointsOrderList.Order> {
    public static class Order {
        public String getMessage() {
            return "";
        }
    }
}
