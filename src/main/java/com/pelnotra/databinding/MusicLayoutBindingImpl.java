/*
 * Concrete binding for the music screen that wires nine buttons' click events to methods of the
 * bound Main2Activity; it sets no text, images or visibility. setActivity stores the activity,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags and,
 * for each button, either points a cached listener at the activity or clears the button's click
 * listener when the activity is null. Each listener class holds the activity and forwards onClick
 * to one method, such as clickToggle for the play button or clickLast for the previous button.
 * invalidateAll uses bit 0x2 to force the same pass without a new value.
 */
package com.pelnotra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.modules.main.Main2Activity;

public class MusicLayoutBindingImpl extends MusicLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These five views are found by their ids and fill slots 10 to 14 of the binding array.
        // executeBindings never touches them, and the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.tv_song_name, 11);
        sViewsWithIds.put(R.id.iv_visualizer_bg, 12);
        sViewsWithIds.put(R.id.fl_main, 13);
        sViewsWithIds.put(R.id.controlBg, 14);
    }
    // listeners
    private OnClickListenerImpl downVolumeListener;
    /**
     * The nine listener fields, one per button, are created on the first pass with a non-null
     * activity and reused afterwards.
     */
    private OnClickListenerImpl1 settingsListener;
    private OnClickListenerImpl2 playListener;
    private OnClickListenerImpl3 previousListener;
    private OnClickListenerImpl4 closeListener;
    private OnClickListenerImpl5 eqListener;
    private OnClickListenerImpl6 upVolumeListener;
    private OnClickListenerImpl7 detailsListener;
    private OnClickListenerImpl8 nextListener;

    /**
     * mapBindings fills a 15-slot array from root and uses sViewsWithIds for slots 10 to 14.
     */
    public MusicLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot map for the super call: 0 musicView (the root), 1 eqBtn, 2 closeBtn, 3 ivToDetails, 4
     * playBtn, 5 upVolume, 6 downVolume, 7 previous, 8 next, 9 settingsBtn, 10 background, 11
     * tvSongName, 12 ivVisualizerBg, 13 flMain, 14 controlBg.
     */
    private MusicLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the views in slots 0 to 9 have their tags reset; the id-mapped views keep theirs.
        this.closeBtn.setTag(null);
        this.downVolume.setTag(null);
        this.eqBtn.setTag(null);
        this.ivToDetails.setTag(null);
        this.musicView.setTag(null);
        this.next.setTag(null);
        this.playBtn.setTag(null);
        this.previous.setTag(null);
        this.settingsBtn.setTag(null);
        this.upVolume.setTag(null);
        // Registers this binding on the root view, then schedules a full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the full-refresh bit.
                // executeBindings tests the mask 0x3, so either this bit or the activity bit
                // rewires the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setActivity((Main2Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable Main2Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setActivity call during this pass sets bit 0x1
        // again and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.main.Main2Activity activity = mActivity;
        OnClickListenerImpl downVolumeListener = null;
        OnClickListenerImpl1 settingsListener = null;
        OnClickListenerImpl2 playListener = null;
        OnClickListenerImpl3 previousListener = null;
        OnClickListenerImpl4 closeListener = null;
        OnClickListenerImpl5 eqListener = null;
        OnClickListenerImpl6 upVolumeListener = null;
        OnClickListenerImpl7 detailsListener = null;
        OnClickListenerImpl8 nextListener = null;

        // 0x3 means the activity changed (0x1) or a full refresh was requested (0x2). With a null
        // activity this block is skipped and every local listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // listener instances are cached and re-pointed at the current activity
                if (this.downVolumeListener == null) {
                    this.downVolumeListener = new OnClickListenerImpl();
                }
                // For a non-null activity, setValue returns the cached listener itself, now bound
                // to that activity.
                downVolumeListener = this.downVolumeListener.setValue(activity);
                if (this.settingsListener == null) {
                    this.settingsListener = new OnClickListenerImpl1();
                }
                settingsListener = this.settingsListener.setValue(activity);
                if (this.playListener == null) {
                    this.playListener = new OnClickListenerImpl2();
                }
                playListener = this.playListener.setValue(activity);
                if (this.previousListener == null) {
                    this.previousListener = new OnClickListenerImpl3();
                }
                previousListener = this.previousListener.setValue(activity);
                if (this.closeListener == null) {
                    this.closeListener = new OnClickListenerImpl4();
                }
                closeListener = this.closeListener.setValue(activity);
                if (this.eqListener == null) {
                    this.eqListener = new OnClickListenerImpl5();
                }
                eqListener = this.eqListener.setValue(activity);
                if (this.upVolumeListener == null) {
                    this.upVolumeListener = new OnClickListenerImpl6();
                }
                upVolumeListener = this.upVolumeListener.setValue(activity);
                if (this.detailsListener == null) {
                    this.detailsListener = new OnClickListenerImpl7();
                }
                detailsListener = this.detailsListener.setValue(activity);
                if (this.nextListener == null) {
                    this.nextListener = new OnClickListenerImpl8();
                }
                nextListener = this.nextListener.setValue(activity);
            }
        }
        // Runs on the same condition as the block above. When the activity is null, the null
        // locals remove click handling from all nine buttons.
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeBtn.setOnClickListener(closeListener);
            this.downVolume.setOnClickListener(downVolumeListener);
            this.eqBtn.setOnClickListener(eqListener);
            this.ivToDetails.setOnClickListener(detailsListener);
            this.next.setOnClickListener(nextListener);
            this.playBtn.setOnClickListener(playListener);
            this.previous.setOnClickListener(previousListener);
            this.settingsBtn.setOnClickListener(settingsListener);
            this.upVolume.setOnClickListener(upVolumeListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are tracked (the constructor passes a
        // local field count of 0).
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        /**
         * Returns null for a null activity so that the caller installs no listener; the value is
         * stored in both cases.
         */
        public OnClickListenerImpl setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which holds because executeBindings installs this
            // listener only after setValue was given a non-null activity. It is installed on
            // downVolume.
            this.value.clickDownVolume(arg0); 
        }
    }
    /**
     * Installed on settingsBtn; like the other listener classes, it differs from the first one
     * only in the activity method it calls.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl1 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSetting(arg0); 
        }
    }
    /**
     * Installed on playBtn.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl2 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickToggle(arg0); 
        }
    }
    /**
     * Installed on the previous button, and its clicks go to clickLast.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl3 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLast(arg0); 
        }
    }
    /**
     * Installed on closeBtn.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl4 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickClose(arg0); 
        }
    }
    /**
     * Installed on eqBtn.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl5 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickEq(arg0); 
        }
    }
    /**
     * Installed on upVolume.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl6 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickUpVolume(arg0); 
        }
    }
    /**
     * Installed on ivToDetails.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl7 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickToDetails(arg0); 
        }
    }
    /**
     * Installed on the next button.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.main.Main2Activity value;
        public OnClickListenerImpl8 setValue(com.pelnotra.modules.main.Main2Activity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickNext(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
