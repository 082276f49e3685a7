/*
 * Connects an equalizer screen layout to a Main2Activity. The constructor resolves 32 views into
 * the parent's fields, and executeBindings attaches three click listeners that forward to the
 * activity's clickBack, toggleEq and clickShowPop methods. Pending work is tracked in mDirtyFlags:
 * setActivity and invalidateAll set a bit and request a rebind, and executeBindings later takes
 * and clears those bits under the object's lock. Each of the three listener objects is created on
 * first use, kept in a field, and pointed at the current activity on every rebind.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class EqualizerLayoutBindingImpl extends EqualizerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 31 of the 32-entry bindings array. Slots 0 to 3 are not
        // listed, so mapBindings fills them from the layout's binding tags rather than from these
        // ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.iv_visualizer_setting_bg, 5);
        sViewsWithIds.put(R.id.iv_bass_bg, 6);
        sViewsWithIds.put(R.id.rotate_bass_view, 7);
        sViewsWithIds.put(R.id.circle_bass_progressbar, 8);
        sViewsWithIds.put(R.id.iv_bass_title, 9);
        sViewsWithIds.put(R.id.iv_virtualizer_bg, 10);
        sViewsWithIds.put(R.id.rotate_virtualizer_view, 11);
        sViewsWithIds.put(R.id.circle_virtualizer_progressbar, 12);
        sViewsWithIds.put(R.id.iv_virtualizer_title, 13);
        sViewsWithIds.put(R.id.tv_db_top, 14);
        sViewsWithIds.put(R.id.tv_db_0, 15);
        sViewsWithIds.put(R.id.tv_db_bottom, 16);
        sViewsWithIds.put(R.id.equalizerSeekBar1, 17);
        sViewsWithIds.put(R.id.equalizerSeekBar2, 18);
        sViewsWithIds.put(R.id.equalizerSeekBar3, 19);
        sViewsWithIds.put(R.id.equalizerSeekBar4, 20);
        sViewsWithIds.put(R.id.equalizerSeekBar5, 21);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar1, 22);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar2, 23);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar3, 24);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar4, 25);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar5, 26);
        sViewsWithIds.put(R.id.tv_top_seek_bar1, 27);
        sViewsWithIds.put(R.id.tv_top_seek_bar2, 28);
        sViewsWithIds.put(R.id.tv_top_seek_bar3, 29);
        sViewsWithIds.put(R.id.tv_top_seek_bar4, 30);
        sViewsWithIds.put(R.id.tv_top_seek_bar5, 31);
    }

    /**
     * Cached listener instances, created lazily in executeBindings and reused on later rebinds
     * instead of being allocated again.
     */
    private OnClickListenerImpl mActivityShowPopAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActivityToggleEqAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityClickBackAndroidViewViewOnClickListener;

    public EqualizerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the size of the bindings array, one slot for each index from 0 to 31 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private EqualizerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // track. Each slot is cast to the type the parent constructor expects, in that
        // constructor's parameter order, so the order of these casts must match its signature.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.dinuscxj.progressbar.CircleProgressBar) bindings[8]
                , (com.dinuscxj.progressbar.CircleProgressBar) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (com.pelnotra.widget.EqualizerSeekBar) bindings[17]
                , (com.pelnotra.widget.EqualizerSeekBar) bindings[18]
                , (com.pelnotra.widget.EqualizerSeekBar) bindings[19]
                , (com.pelnotra.widget.EqualizerSeekBar) bindings[20]
                , (com.pelnotra.widget.EqualizerSeekBar) bindings[21]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.pelnotra.widget.RotateView) bindings[7]
                , (com.pelnotra.widget.RotateView) bindings[11]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
        );
        // Clears the lookup tags on the views that carry bindings now that they are held in
        // fields. setRootTag then marks the root with this binding, and invalidateAll queues the
        // first bind.
        this.backBtn.setTag(null);
        this.eqOffOnBtn.setTag(null);
        this.equalizerView.setTag(null);
        this.presetTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 on its own is enough because executeBindings tests
            // the 0x3 mask, so a full bind runs even if no activity was ever set; in that case the
            // listeners end up null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a queued change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is handled; any other id returns false and changes nothing. A value
        // for id 5 that is not a Main2Activity throws ClassCastException at the cast.
        if (5 == variableId) {
            setActivity((com.pelnotra.modules.main.Main2Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.main.Main2Activity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // ORs in bit 0x1 so that a pending 0x2 from invalidateAll is kept, and a single bind
            // then covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock. A setActivity call that races with
        // this bind therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.main.Main2Activity activity = mActivity;
        OnClickListenerImpl2 activityClickBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 activityToggleEqAndroidViewViewOnClickListener = null;
        OnClickListenerImpl activityShowPopAndroidViewViewOnClickListener = null;

        // Either bit leads to the same work. With a null activity the three locals stay null. With
        // a non-null activity, each cached listener is created if missing and pointed at it;
        // setValue returns null for null input, so a listener holding null is never handed out.
        if ((dirtyFlags & 0x3L) != 0) {


            if (activity != null) {
                // read activity::clickShowPop
                activityShowPopAndroidViewViewOnClickListener = (mActivityShowPopAndroidViewViewOnClickListener == null) ? (mActivityShowPopAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityShowPopAndroidViewViewOnClickListener;
                activityShowPopAndroidViewViewOnClickListener = activityShowPopAndroidViewViewOnClickListener.setValue(activity);
                // read activity::toggleEq
                activityToggleEqAndroidViewViewOnClickListener = (mActivityToggleEqAndroidViewViewOnClickListener == null) ? (mActivityToggleEqAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityToggleEqAndroidViewViewOnClickListener;
                activityToggleEqAndroidViewViewOnClickListener = activityToggleEqAndroidViewViewOnClickListener.setValue(activity);
                // read activity::clickBack
                activityClickBackAndroidViewViewOnClickListener = (mActivityClickBackAndroidViewViewOnClickListener == null) ? (mActivityClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityClickBackAndroidViewViewOnClickListener;
                activityClickBackAndroidViewViewOnClickListener = activityClickBackAndroidViewViewOnClickListener.setValue(activity);


            }
        }
        // Passing null clears a click listener. For example, after setActivity(null) the three
        // views stop forwarding clicks.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backBtn.setOnClickListener(activityClickBackAndroidViewViewOnClickListener);
            this.eqOffOnBtn.setOnClickListener(activityToggleEqAndroidViewViewOnClickListener);
            this.presetTv.setOnClickListener(activityShowPopAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to clickShowPop on the activity stored by setValue. setValue returns this,
     * or null when given null, so the caller can attach its result directly.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickShowPop(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to toggleEq.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl1 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleEq(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to clickBack.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl2 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
