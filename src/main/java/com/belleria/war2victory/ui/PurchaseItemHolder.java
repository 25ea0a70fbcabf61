/*
 * Holds one purchase row's child views so PurchaseItemAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.belleria.war2victory.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class PurchaseItemHolder {
  TextView name;
  TextView count;
  ImageView icon;
  final PurchaseItemAdapter adapter;

  PurchaseItemHolder(PurchaseItemAdapter adapter) {
    this.adapter = adapter;
  }
}
