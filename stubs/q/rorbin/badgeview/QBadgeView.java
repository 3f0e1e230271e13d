// Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview is not served by the registry here): a red round label
// over the top-end corner of its target showing the number; a negative number shows a plain dot, 0 shows nothing.
// bindTarget puts the target and the badge in a FrameLayout in the target's place (one badge per target).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private final float density;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    private static class Box extends FrameLayout {
        Box(Context context) {
            super(context);
        }
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof Box) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof QBadgeView) {
                    parent.removeViewAt(i);
                }
            }
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            Box box = new Box(getContext());
            box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(box, index, params);
            parent = box;
        }
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        int size = (int) ((number < 0 ? 8 : 16) * density);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(number < 0 ? 0 : (int) (4 * density), 0, number < 0 ? 0 : (int) (4 * density), 0);
        setText(number > 0 ? String.valueOf(number) : "");
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    /** Moves the badge offsetX in from the end edge and offsetY down from the top (dp or px). */
    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float unit = isDpValue ? density : 1;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(0, (int) (offsetY * unit), (int) (offsetX * unit), 0);
        setLayoutParams(params);
        return this;
    }

    public void hide(boolean animate) {
        // Ignores animate and hides at once; BadgeView's QBadgeView plays its burst animation
        // first when it is true.
        setVisibility(GONE);
    }
}
