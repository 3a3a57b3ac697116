// Stand-in for the data-binding runtime's setContentView, which no registry here serves.
package a.b;

import android.app.Activity;

import app.main.core.databinding.FindNumberBinding;

public class e_2 {
    public static FindNumberBinding a(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return new FindNumberBinding(activity.findViewById(android.R.id.content));
    }
}
