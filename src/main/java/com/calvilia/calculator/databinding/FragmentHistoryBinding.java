/*
 * Wraps the history list, whose layout root is the RecyclerView itself, so root and recyclerView
 * are the same object. bind casts the view it is given and throws ClassCastException when that
 * view is not a RecyclerView.
 */
package com.calvilia.calculator.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_history, whose root is the list itself.
 */
public final class FragmentHistoryBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    private FragmentHistoryBinding(RecyclerView root) {
        this.root = root;
        this.recyclerView = root;
    }

    public static FragmentHistoryBinding bind(View view) {
        return new FragmentHistoryBinding((RecyclerView) view);
    }
}
