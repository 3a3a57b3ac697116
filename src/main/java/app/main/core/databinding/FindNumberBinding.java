/*
 * Holds the find-number screen's views, each looked up once by id under a given root, so the
 * activity reads fields instead of repeating lookups. A field is null when no view under the root
 * has its id.
 */
package app.main.core.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaria.denis.R;

/** The views of layout activity_find_number. */
public class FindNumberBinding {

    public final TextView titleText;
    public final TextView instructionText;
    public final RecyclerView numberGrid;
    public final LinearLayout resultLayout;
    public final TextView completeLayout;
    public final Button backButton;
    public final Button nextButton;
    public final RelativeLayout topAdContainer;
    public final RelativeLayout bottomAdContainer;

    /**
     * Each assignment narrows findViewById's generic result, so a view of another type under an id
     * throws ClassCastException in this constructor.
     */
    public FindNumberBinding(View root) {
        titleText = root.findViewById(R.id.titleText);
        instructionText = root.findViewById(R.id.instructionText);
        numberGrid = root.findViewById(R.id.numberGrid);
        resultLayout = root.findViewById(R.id.resultLayout);
        completeLayout = root.findViewById(R.id.completeLayout);
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
        topAdContainer = root.findViewById(R.id.topAdContainer);
        bottomAdContainer = root.findViewById(R.id.bottomAdContainer);
    }
}
