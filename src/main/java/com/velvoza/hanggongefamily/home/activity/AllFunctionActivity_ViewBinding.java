/*
 * Connects AllFunctionActivity to its layout: the constructor fills the four view fields and gives
 * each of 33 tiles a click listener that calls onViewClick, keeping a reference to every tile.
 * unbind reverses all of it. Lookups go through butterknife Utils, which fail at bind time when a
 * required id is absent or, for typed fields, has the wrong class, so layout changes surface as
 * soon as the activity binds. Calls must pair up: bind once through a constructor, unbind once,
 * because a second unbind throws. Each tile listener debounces, dropping repeat taps that arrive
 * before the first click's re-enable runs.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * Holds the target activity plus one field per click tile, so unbind can later remove exactly the
 * listeners it set.
 */
public class AllFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Its null state is what marks the binding
   * as already cleared.
   */
  public AllFunctionActivity target;

  /**
   * Tile references gdChild2View to gdChild16View cover the top grid ids 2 through 16. Each is
   * assigned once in the constructor and nulled in unbind.
   */
  public View gdChild2View;

  public View gdChild3View;

  public View gdChild4View;

  public View gdChild5View;

  public View gdChild6View;

  public View gdChild7View;

  public View gdChild8View;

  public View gdChild9View;

  public View gdChild10View;

  public View gdChild11View;

  public View gdChild12View;

  public View gdChild13View;

  public View gdChild14View;

  public View gdChild15View;

  public View gdChild16View;

  /**
   * First bottom grid tiles 1 to 10. They are bound whether or not init later hides this grid,
   * since hidden views still exist in the layout.
   */
  public View gdBottomChild1View;

  public View gdBottomChild2View;

  public View gdBottomChild3View;

  public View gdBottomChild4View;

  public View gdBottomChild5View;

  public View gdBottomChild6View;

  public View gdBottomChild7View;

  public View gdBottomChild8View;

  public View gdBottomChild9View;

  public View gdBottomChild10View;

  /**
   * Second bottom grid tiles. Only ids 1, 2, 3, 4, 7, 8, 9 and 10 are bound, matching the ids
   * listed in the activity's click annotation.
   */
  public View gdBottom2Child1View;

  public View gdBottom2Child2View;

  public View gdBottom2Child3View;

  public View gdBottom2Child4View;

  public View gdBottom2Child9View;

  public View gdBottom2Child10View;

  public View gdBottom2Child7View;

  public View gdBottom2Child8View;

  /**
   * Convenience constructor that binds against the window decor view, so ids anywhere in the
   * activity's window are found. The activity's content must already be set, or the required
   * lookups fail.
   */
  @UiThread
  public AllFunctionActivity_ViewBinding(AllFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field lookups come first, then the 33 click tiles in the same order as the activity's click
   * annotation. view is reused as a scratch variable for each tile.
   */
  @UiThread
  public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookup: a missing id or a view of another class fails here with a message naming the
    // field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout_bottom, "field 'mGridLayout'", GridLayout.class);
    target.mGridLayout2 = Utils.findRequiredViewAsType(source, R.id.grid_layout_bottom2, "field 'mGridLayout2'", GridLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The description string names the method, so a missing tile is reported as belonging to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.gd_child2, "method 'onViewClick'");
    gdChild2View = view;
    // Every tile gets its own anonymous listener, and all of them call the same onViewClick, which
    // picks the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child3, "method 'onViewClick'");
    gdChild3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child4, "method 'onViewClick'");
    gdChild4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child5, "method 'onViewClick'");
    gdChild5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child6, "method 'onViewClick'");
    gdChild6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child7, "method 'onViewClick'");
    gdChild7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child8, "method 'onViewClick'");
    gdChild8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child9, "method 'onViewClick'");
    gdChild9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child10, "method 'onViewClick'");
    gdChild10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child11, "method 'onViewClick'");
    gdChild11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // gd_child12 is bound like the others. Its location permission request happens inside
    // onViewClick, not here.
    view = Utils.findRequiredView(source, R.id.gd_child12, "method 'onViewClick'");
    gdChild12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child13, "method 'onViewClick'");
    gdChild13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child14, "method 'onViewClick'");
    gdChild14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child15, "method 'onViewClick'");
    gdChild15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_child16, "method 'onViewClick'");
    gdChild16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here the first bottom grid's ten tiles are bound with the same pattern.
    view = Utils.findRequiredView(source, R.id.gd_bottom_child1, "method 'onViewClick'");
    gdBottomChild1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child2, "method 'onViewClick'");
    gdBottomChild2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child3, "method 'onViewClick'");
    gdBottomChild3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child4, "method 'onViewClick'");
    gdBottomChild4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child5, "method 'onViewClick'");
    gdBottomChild5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child6, "method 'onViewClick'");
    gdBottomChild6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child7, "method 'onViewClick'");
    gdBottomChild7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child8, "method 'onViewClick'");
    gdBottomChild8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Tiles 9 and 10 of the first bottom grid are bound and forwarded like the rest, and reach the
    // default branch of onViewClick.
    view = Utils.findRequiredView(source, R.id.gd_bottom_child9, "method 'onViewClick'");
    gdBottomChild9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom_child10, "method 'onViewClick'");
    gdBottomChild10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Second bottom grid tiles start here. A tile that shares its position with one in the first
    // grid lands in the same onViewClick case.
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child1, "method 'onViewClick'");
    gdBottom2Child1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child2, "method 'onViewClick'");
    gdBottom2Child2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child3, "method 'onViewClick'");
    gdBottom2Child3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child4, "method 'onViewClick'");
    gdBottom2Child4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Tiles 9 and 10 come before 7 and 8 here, following the order of the click annotation.
    // Binding order has no effect on behavior.
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child9, "method 'onViewClick'");
    gdBottom2Child9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child10, "method 'onViewClick'");
    gdBottom2Child10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child7, "method 'onViewClick'");
    gdBottom2Child7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_bottom2_child8, "method 'onViewClick'");
    gdBottom2Child8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Must be called once when the activity's views go away. It clears what the constructor set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllFunctionActivity target = this.target;
    // A second call finds target already null and throws, so the caller must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as cleared even if a later step in
    // this method fails.
    this.target = null;

    // Drops the activity's references to its bound views.
    target.mToolBar = null;
    target.mGridLayout = null;
    target.mGridLayout2 = null;
    target.mRecyclerView = null;

    // Each listener captures target, so removing it releases the activity from the view. The field
    // is then nulled to drop the binding's own reference.
    gdChild2View.setOnClickListener(null);
    gdChild2View = null;
    gdChild3View.setOnClickListener(null);
    gdChild3View = null;
    gdChild4View.setOnClickListener(null);
    gdChild4View = null;
    gdChild5View.setOnClickListener(null);
    gdChild5View = null;
    gdChild6View.setOnClickListener(null);
    gdChild6View = null;
    gdChild7View.setOnClickListener(null);
    gdChild7View = null;
    gdChild8View.setOnClickListener(null);
    gdChild8View = null;
    gdChild9View.setOnClickListener(null);
    gdChild9View = null;
    gdChild10View.setOnClickListener(null);
    gdChild10View = null;
    gdChild11View.setOnClickListener(null);
    gdChild11View = null;
    gdChild12View.setOnClickListener(null);
    gdChild12View = null;
    gdChild13View.setOnClickListener(null);
    gdChild13View = null;
    gdChild14View.setOnClickListener(null);
    gdChild14View = null;
    gdChild15View.setOnClickListener(null);
    gdChild15View = null;
    gdChild16View.setOnClickListener(null);
    gdChild16View = null;
    // Same release for the first bottom grid's ten tiles.
    gdBottomChild1View.setOnClickListener(null);
    gdBottomChild1View = null;
    gdBottomChild2View.setOnClickListener(null);
    gdBottomChild2View = null;
    gdBottomChild3View.setOnClickListener(null);
    gdBottomChild3View = null;
    gdBottomChild4View.setOnClickListener(null);
    gdBottomChild4View = null;
    gdBottomChild5View.setOnClickListener(null);
    gdBottomChild5View = null;
    gdBottomChild6View.setOnClickListener(null);
    gdBottomChild6View = null;
    gdBottomChild7View.setOnClickListener(null);
    gdBottomChild7View = null;
    gdBottomChild8View.setOnClickListener(null);
    gdBottomChild8View = null;
    gdBottomChild9View.setOnClickListener(null);
    gdBottomChild9View = null;
    gdBottomChild10View.setOnClickListener(null);
    gdBottomChild10View = null;
    // Same release for the second bottom grid's eight tiles, in the same order used when binding.
    gdBottom2Child1View.setOnClickListener(null);
    gdBottom2Child1View = null;
    gdBottom2Child2View.setOnClickListener(null);
    gdBottom2Child2View = null;
    gdBottom2Child3View.setOnClickListener(null);
    gdBottom2Child3View = null;
    gdBottom2Child4View.setOnClickListener(null);
    gdBottom2Child4View = null;
    gdBottom2Child9View.setOnClickListener(null);
    gdBottom2Child9View = null;
    gdBottom2Child10View.setOnClickListener(null);
    gdBottom2Child10View = null;
    gdBottom2Child7View.setOnClickListener(null);
    gdBottom2Child7View = null;
    gdBottom2Child8View.setOnClickListener(null);
    // Last of the 33 tiles. After this the binding holds no views and no target.
    gdBottom2Child8View = null;
  }
}
