/*
 * Wraps the list of mediation configurations passed to its constructor in a private final field.
 */
package app.state;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

import com.google.android.gms.ads.AdSize;

public class ListHolder {
    private final List<MediationConfiguration> items;

    public ListHolder(@NonNull Context context, @NonNull List<MediationConfiguration> list, @NonNull Bundle bundle, AdSize adSizes) {
        // Stores the caller's list object, not a copy, so later edits to that list show through
        // items.
        this.items = list;
    }
}
