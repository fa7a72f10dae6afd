/*
 * Action-sheet item handler for the relation activity; onClick has an empty body, so every item
 * index is ignored.
 */
package com.belsario.business.mh.more.view.n_setting;

import com.belsario.core.view.ActionSheetDialog;

class SheetItemClickListener implements
	ActionSheetDialog.OnSheetItemClickListener {
	final N_Relation_Activity n_Relation_Activity;

	SheetItemClickListener(N_Relation_Activity n_Relation_Activity) {
		this.n_Relation_Activity = n_Relation_Activity;
	}

	public void onClick(int which) {
	}
}
