/*
 * Holds a 14007 reply and, on click, opens a ReportViewer for that reply's report id, passing 1 as
 * the second argument.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;

import com.belleria.war2victory.data.net.map.DeployRequest;
import com.belleria.war2victory.game.report.viewer.ReportViewer;

final class DetailClickListener
  implements View.OnClickListener
{
  final OfficerListDialog dialog;
  /**
   * The reply passed in by the dialog's 14007 success branch; only its reportId is read.
   */
  final DeployRequest report;
  
  DetailClickListener(OfficerListDialog dialog, DeployRequest report)
  {
    this.dialog = dialog;
    this.report = report;
  }
  
  @Override
  public final void onClick(View view)
  {
    new ReportViewer().show(this.report.reportId, 1);
  }
}
