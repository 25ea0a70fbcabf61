/*
 * Holds a reference to the appointment dialog and six integers. The constructor sets all of them
 * once; the six integers are public and can be changed afterwards.
 */
package com.belleria.war2victory.game.ui.officers;

/** 
 *  任命武将对话框使用的六个整型参数
 **/
public final class Metrics {
     /** 对话框 */
     final OfficerDetailDialog owner;
     public int slotA;
     public int slotB;
     public int slotC;
     public int slotD;
     public int slotE;
     public int slotF;
     
     public Metrics(OfficerDetailDialog owner, int slotA, int slotB, int slotC, int slotD, int slotE, int slotF) {
          this.owner = owner;
          this.slotA = slotA;
          this.slotB = slotB;
          this.slotC = slotC;
          this.slotD = slotD;
          this.slotE = slotE;
          this.slotF = slotF;
     }
}
