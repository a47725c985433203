/*
 * newInstance stores the title, the description and a drawable resource id in the fragment's
 * arguments, and onCreateView reads them back to build a centred vertical LinearLayout by hand.
 * The values live in the arguments Bundle rather than in fields, so they survive when the system
 * recreates the fragment through its empty constructor and restores its arguments.
 */
package slide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One intro slide: an image above a title and a description. Its views are built in code.
 */
public class SlideFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_DRAWABLE = "drawable";

    public SlideFragment() {
        // Required empty public constructor
    }

    public static SlideFragment newInstance(String title, String description, int drawable) {
        SlideFragment fragment = new SlideFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_DRAWABLE, drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so a fragment made with the bare
        // constructor fails here instead of showing empty views.
        Bundle args = requireArguments();
        // 32 dp in pixels for this screen's density: at a density of 2.0 this gives 64 px,
        // truncated by the int cast.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt(ARG_DRAWABLE));
        image.setAdjustViewBounds(true);
        // Height 0 with weight 1 gives the image only the height left after the two texts are
        // measured, so the texts keep their natural size and the picture, with adjusted bounds
        // keeping its aspect ratio, takes the rest.
        layout.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView title = new TextView(getContext());
        title.setText(args.getString(ARG_TITLE));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Full padding above the title and half below it (32 dp and 16 dp), so the title sits
        // closer to its description than to the image.
        title.setPadding(0, padding, 0, padding / 2);
        layout.addView(title);

        TextView description = new TextView(getContext());
        description.setText(args.getString(ARG_DESCRIPTION));
        description.setGravity(Gravity.CENTER);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(description);

        return layout;
    }
}
