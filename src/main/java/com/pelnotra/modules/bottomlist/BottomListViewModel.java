/*
 * Empty view model for the queue list; adds nothing to BaseViewModel.
 */
package com.pelnotra.modules.bottomlist;

import com.pelnotra.common.BaseViewModel;

public class BottomListViewModel extends BaseViewModel {

}
