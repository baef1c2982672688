// Stand-in for the AdscendMedia SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adscendmedia.sdk.util;

import com.google.gson.JsonArray;

public interface JsonArrayRequestListener {
    void onSuccess(JsonArray jsonArray);

    void onFailure(Object message);
}
