/*
 * Concrete binding for the play-details layout; it wires five image views to click handlers on the
 * bound fragment. The constructor maps the layout into an eleven-slot array, passes the slots to
 * the base class, then calls invalidateAll so that the first executeBindings pass runs.
 * setFragment stores the fragment, sets dirty bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags under the instance lock and, when bit 0x1 or 0x4 is set, installs one
 * reusable listener per view, each forwarding the click to one fragment method. setViewModel only
 * stores its argument, because executeBindings never reads the view model.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.playdetails.PlayDetailsFragment;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;

import me.relex.circleindicator.CircleIndicator;

public class FragmentPlayDetailsBindingImpl extends FragmentPlayDetailsBinding {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 6 to 10 of the bindings array. Slots 0 to 5, the root and the
     * five clickable image views, are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.tv_progress_time, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.tv_all_time, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each listener is created on the first pass that has a fragment and then kept; later passes
     * only retarget it through setValue.
     */
    private OnClickListenerImpl mFragmentClickPlayModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentClickShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentClickFavoriteAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFragmentClickPlayListAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFragmentClickBackAndroidViewViewOnClickListener;

    /**
     * 11 sizes the bindings array: slot 0 is the root layout, slots 1 to 5 are the clickable image
     * views, and slots 6 to 10 are the views listed in sViewsWithIds.
     */
    public FragmentPlayDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are not in parameter order: back is slot 1, ivPlayMode 2, ivFavorite 3, ivShare 4 and
     * ivPlayList 5, while indicator is 7 and viewPager is 6. A layout change has to keep these
     * indexes and the casts matched.
     */
    private FragmentPlayDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircleIndicator) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (SeekBar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ViewPager) bindings[6]
            );
        // Resets the tags on the views this binding drives; setRootTag then marks the root with
        // this binding.
        this.back.setTag(null);
        this.ivFavorite.setTag(null);
        this.ivPlayList.setTag(null);
        this.ivPlayMode.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts 0x4 in the flags so the first executeBindings pass sets the click listeners, or
        // clears them if no fragment is set yet.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, which drops any pending 0x1. Nothing is lost, because
     * 0x4 alone already passes the 0x5 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. This includes the all-ones initial value, which holds until
     * the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric id: 3 goes to setFragment and 8 goes to setViewModel, each after a
     * cast, and any other id returns false. A value of the wrong type for id 3 or 8 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((PlayDetailsFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((PlayDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock before notifying and requesting a rebind, so the next pass sees
     * the new fragment. notifyPropertyChanged(3) uses the same id that setVariable maps to the
     * fragment.
     */
    @Override
    public void setFragment(@Nullable PlayDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the reference only: it sets no dirty bit and requests no rebind, because no binding
     * reads the view model.
     */
    @Override
    public void setViewModel(@Nullable PlayDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * The local field count passed up is 0, so there are no observed fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setFragment(f) the flags are 0x1, and 0x1 & 0x5 is nonzero, so each listener
     * is created if missing, pointed at f and set on its view. After setFragment(null) the same
     * test passes, but all five locals stay null, so each view's listener is cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a setter running concurrently leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayDetailsFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickPlayMode = null;
        OnClickListenerImpl1 fragmentClickShare = null;
        OnClickListenerImpl2 fragmentClickFavorite = null;
        OnClickListenerImpl3 fragmentClickPlayList = null;
        OnClickListenerImpl4 fragmentClickBack = null;
        // 0x5 combines bit 0x1, fragment changed, with bit 0x4, full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if(fragment != null){
                {
                    if (mFragmentClickPlayModeAndroidViewViewOnClickListener == null) {
                        mFragmentClickPlayModeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentClickPlayMode = mFragmentClickPlayModeAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickShareAndroidViewViewOnClickListener == null) {
                        mFragmentClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentClickShare = mFragmentClickShareAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickFavoriteAndroidViewViewOnClickListener == null) {
                        mFragmentClickFavoriteAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    fragmentClickFavorite = mFragmentClickFavoriteAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickPlayListAndroidViewViewOnClickListener == null) {
                        mFragmentClickPlayListAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    fragmentClickPlayList = mFragmentClickPlayListAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickBackAndroidViewViewOnClickListener == null) {
                        mFragmentClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    fragmentClickBack = mFragmentClickBackAndroidViewViewOnClickListener.setValue(fragment);
                }
            }
        }
        // This also runs with a null fragment, so null listeners replace whatever an earlier pass
        // installed.
        if ((dirtyFlags & 0x5L) != 0) {
            this.back.setOnClickListener(fragmentClickBack);
            this.ivFavorite.setOnClickListener(fragmentClickFavorite);
            this.ivPlayList.setOnClickListener(fragmentClickPlayList);
            this.ivPlayMode.setOnClickListener(fragmentClickPlayMode);
            this.ivShare.setOnClickListener(fragmentClickShare);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the click. setValue replaces it, so one instance serves every
         * fragment bound over time.
         */
        private PlayDetailsFragment value;
        /**
         * Returns this only for a non-null fragment. A null fragment therefore leaves the view
         * with no listener, not with one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(PlayDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings calls setValue only inside its
            // fragment != null branch.
            value.clickPlayMode(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards the clicked view to clickShare; it is
     * installed on ivShare.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PlayDetailsFragment value;
        public OnClickListenerImpl1 setValue(PlayDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickShare(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to clickFavorite; it is installed on ivFavorite.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PlayDetailsFragment value;
        public OnClickListenerImpl2 setValue(PlayDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickFavorite(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to clickPlayList; it is installed on ivPlayList.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PlayDetailsFragment value;
        public OnClickListenerImpl3 setValue(PlayDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickPlayList(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to clickBack; it is installed on the back view in slot 1.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private PlayDetailsFragment value;
        public OnClickListenerImpl4 setValue(PlayDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickBack(arg0); 
        }
    }
    // dirty flags: 0x1L fragment changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
