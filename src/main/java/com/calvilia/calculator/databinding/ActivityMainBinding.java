package com.calvilia.calculator.databinding;

import androidx.fragment.app.FragmentContainerView;

/**
 * Views of activity_main, whose root is the container of the screen fragment.
 */
public final class ActivityMainBinding {
    public final FragmentContainerView root;

    public ActivityMainBinding(FragmentContainerView root) {
        this.root = root;
    }
}
