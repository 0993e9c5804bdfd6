/*
 * Adapter for a language picker spinner. Each data entry is a "code:label" string: the label is
 * displayed, and the code is saved with SbSettings.setLanguage when the user changes the
 * selection. After saving, the adapter calls the DelegateLanguage callback with true. getView
 * records which row matches the spinner's current item, and getDropDownView uses that record to
 * give the selected row its own background.
 */
package com.allazo.adapters.spinneradapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allazo.R;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    ArrayList<String> data;
    Context context;
    Spinner spinner;
    /**
     * Position of the row whose entry equals the spinner's current item, found during getView; -1
     * until a matching row is rendered.
     */
    int selectedItem = -1;
    RelativeLayout notifView;
    int selectionCallbacks = 0;

    public CustomSpinnerAdapter(ArrayList<String> data, Context context,Spinner spinner,RelativeLayout notifView,DelegateLanguage delegateLanguage) {
        this.data = data;
        this.context = context;
        this.spinner=spinner;
        this.notifView=notifView;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the first callback comes from the initial selection, not from the user
                if(selectionCallbacks!=0) {
                    // Example: entry "en:English" stores "en" as the language.
                    String[] prepareData=data.get(i).split(":");
                    SbSettings.setLanguage(context,prepareData[0]);
                    delegateLanguage.delegateLangugage(true);
                }
                // The counter is incremented after the check, so only the second and later
                // callbacks save and notify.
                selectionCallbacks++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // getView runs first, so selectedItem is refreshed before the comparison below.
        View view = getView(position, convertView, parent);
        if (position == selectedItem) {
            view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.transparet_white_spinner));
        }else{
            view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
        }
        return view;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // A new row is inflated and the font is loaded from assets on every call.
        convertView = inflater.inflate(R.layout.spinner_row, null);
        TextView textView = convertView.findViewById(R.id.spinner_txt);
        // Each entry must contain a colon; the part after the first colon, up to any second colon,
        // is the visible label.
        textView.setText(data.get(i).split(":")[1]);
        Typeface robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");
        textView.setTypeface(robotoRegular);
        // The spinner's selected item comes from getItem, so the full "code:label" strings are
        // compared.
        if (data.get(i).equals(spinner.getSelectedItem().toString())) {
            selectedItem = i;
        }
        return convertView;
    }

}
