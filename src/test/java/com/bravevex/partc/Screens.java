package com.bravevex.partc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;

import org.robolectric.shadows.ShadowToast;


/** What part C's tests do on a screen: read it, name the destination, tap a list row, find typed fields. */
final class Screens {
    private Screens() {
    }

    static String screen(MainActivity a) {
        return StartProgram.describe(a) + "toast: " + ShadowToast.getTextOfLatestToast() + "\n";
    }

    static String destination(MainActivity a) {
        return a.getResources().getResourceEntryName(StartProgram.navController(a).getCurrentDestination().getId());
    }

    /** Taps the view rowViewId inside row position of the list listId, then settles. */
    static void tapRow(MainActivity a, int listId, int position, int rowViewId) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (rowViewId == 0 ? row : row.findViewById(rowViewId)).performClick();
        StartProgram.settle();
    }

    /** The first EditText under the given group (fields the screen adds at run time). */
    static EditText firstEdit(View group) {
        if (group instanceof EditText) return (EditText) group;
        if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) group).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        StartProgram.settle();
    }
}
