package app.state;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import app.config.ScriptConfig;

import java.util.List;

import app.ads.AdSizes;

public class ListHolder {
    /**
     * Holds the caller's own list object, not a copy, so later changes to that list show here.
     */
    private final List<ScriptConfig> items;

    public ListHolder(@RecentlyNonNull Context context, @RecentlyNonNull List<ScriptConfig> list, @RecentlyNonNull Bundle bundle, AdSizes adSizes) {
        this.items = list;
    }
}
