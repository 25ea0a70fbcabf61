/*
 * Shows one march as a transparent overlay with its name, tag, coordinates, kind label and a live
 * countdown, plus action buttons chosen by the march's relation, type, state and operable flag.
 * The constructor builds the content through onLoad, snapshots the march with remaining seconds
 * taken from the clock marker, and registers for timer ticks. Each tick through update counts the
 * displayed milliseconds and the snapshot seconds down by one second, and closes the panel once
 * the time is used up. updateOrder lets a newer copy of the same march resync that countdown on
 * the next tick. onMessage reacts to packet 19008 according to mode, and the shown
 * ExecuteClickListener and ReturnClickListener read order, marchSnapshot and the static
 * sharedCommand.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.intel.HeroListData;
import com.belleria.war2victory.data.net.intel.InfoItem;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.building.MarchLine;
import com.belleria.war2victory.game.building.WorldMapView;
import com.belleria.war2victory.game.command.info.TargetInfoDialog;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.ScreenSize;

import java.util.Observable;
import java.util.Observer;

public final class ActionConfirmView extends ContentPanel implements
        MessageListener, Observer {
    /**
     * Hero list entry whose id matches this march, looked up when packet 19008 arrives; null when
     * the list holds no such entry.
     */
    private InfoItem targetInfo;

    /**
     * A single CommandData shared by every instance, so onMessage sets each of its fields before
     * every send.
     */
    private static CommandData reusableCommand = new CommandData();

    private Context context;
    /**
     * March being shown; package-private so listeners in this package can read it. updateOrder
     * replaces it with a newer copy that has the same id.
     */
    MarchData order;
    /**
     * Its marker supplies the starting countdown as remaining time in milliseconds.
     */
    private MarchLine clock;
    /**
     * Copy of the march whose remainingSeconds ticks down with the panel; ExecuteClickListener
     * hands it to the field siege.
     */
    MarchData marchSnapshot;
    private TextView titleText;
    private TextView subtitleText;
    private TextView labelText;
    private TextView rangeText;
    private TextView timeText;
    private Button attackButton;
    private Button retreatButton;
    private Button moveButton;
    private Button captureButton;
    private Button confirmButton;
    /**
     * Countdown shown in timeText, in milliseconds, lowered by 1000 on each tick.
     */
    private long remainingMillis;
    private final String emptyText = "";
    /**
     * Selects what onMessage does with packet 19008: 0 sends a command, 1 opens the target info
     * dialog, and any other value only closes the panel.
     */
    byte mode;
    /**
     * Set by updateOrder so that the next tick reloads the countdown from the new order.
     */
    private boolean pendingUpdate = false;

    /**
     * Static command filled and sent by ReturnClickListener; it is a separate object from
     * reusableCommand.
     */
    static CommandData sharedCommand = new CommandData();

    public ActionConfirmView(Context context, MarchData order,
            MarchLine clock) {
        super(context, null, false);

        this.context = context;
        this.order = order;
        this.clock = clock;

        // With a transparent root, no header, a hidden body and no background image, only the
        // content frame built in createContent stays visible.
        rootView.setBackgroundColor(Color.TRANSPARENT);

        hideHeader();
        contentContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

        bodyContainer
                .setVisibility(View.GONE);

        // The layout may lack the background image, so its absence is tolerated.
        ImageView bg = (ImageView) rootView
                .findViewById(ViewIds.panelBackground);
        if (bg != null) {
            bg.setVisibility(View.GONE);
        }

        // onLoad runs before the snapshot below exists, so createContent can rely only on order
        // and clock.
        onLoad();

        marchSnapshot = new MarchData();
        marchSnapshot.id = order.id;
        marchSnapshot.fromX = order.fromX;
        marchSnapshot.fromY = order.fromY;
        marchSnapshot.toX = order.toX;
        marchSnapshot.toY = order.toY;
        // Snapshot seconds come from the clock rather than the order and are truncated: 12345 ms
        // remaining gives 12.
        marchSnapshot.remainingSeconds = clock.marker.getRemainingTime() / 1000L;
        marchSnapshot.totalTime = order.totalTime;
        marchSnapshot.detail = order.detail;

        // Ticks keep arriving in update until close deletes this observer.
        GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
    }

    @Override
    public final void onMessage(NetMessage msg) {
        switch (msg.type) {
        // Other message types are ignored and the panel stays open.
        case 19008: {
            targetInfo = ((HeroListData) DataCenter.getInstance().getPacket(19008)).find(order.id);

            // When no entry matches, nothing is sent or shown, but the panel still closes below.
            if (targetInfo != null) {
                switch (mode) {
                case 0:
                    // The command is static and still holds values from its last use, so every
                    // field is overwritten here.
                    reusableCommand.commandType = 93;
                    reusableCommand.targetId = targetInfo.itemId;
                    reusableCommand.target = targetInfo;
                    reusableCommand.payload = null;
                    reusableCommand.option = 0;

                    new CommandExecutor(reusableCommand, false).execute();
                    break;
                case 1:
                    int[] typeNameIds = ItemTables.typeNameIds;
                    // typeId must be a valid index into typeNameIds.
                    String typeName = context.getText(typeNameIds[targetInfo.typeId])
                            .toString();
                    new TargetInfoDialog(context,
                            null, order.id, emptyText,
                            this.targetInfo.x, this.targetInfo.y, typeName,
                            this.targetInfo.label).show();
                    break;
                }
            }

            // Closes after either mode, and also when no entry was found.
            close();

            break;
        }
        }
    }

    public final void updateOrder(MarchData order) {
        // Orders for another march are ignored. The new remaining time is applied on the next
        // tick, not here.
        if (order.id == this.order.id) {
            this.order = order;
            pendingUpdate = true;
        }
    }

    @Override
    public final View createView() {
        // Content is built by createContent through onLoad instead.
        return null;
    }

    @Override
    public final void close() {
        // Removing the march-id entry from panelListeners and deleting this observer ends the
        // ticks sent to this panel.
        dismissCurrent();

        if (WorldMapView.panelListeners.containsKey(this.order.id)) {
            WorldMapView.panelListeners.remove(Long.valueOf(this.order.id));
        }

        GameEventBus.getInstance().deleteObserver(this);
    }

    @Override
    public final void onLoad() {
        setContent(createContent());
        setPanelView(wrapperView);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createContent() {
        View content = View.inflate(getContext(),
                LayoutIds.actionConfirmView, null);
        RelativeLayout frame = (RelativeLayout) content
                .findViewById(ViewIds.contentFrame);
        // The frame is half the screen width and a third of the height plus 50; on a 1280 by 720
        // screen that is 640 by 290.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ScreenSize.width / 2, ScreenSize.height / 3 + 50);
        frame.setLayoutParams(frameParams);
        // A tap on the root outside the frame closes the panel. The frame's do-nothing listener
        // makes it clickable, so taps inside it are consumed and don't reach the root.
        this.rootView.setOnClickListener(new CloseClickListener(this));
        frame.setOnClickListener(new EmptyClickListener(this));
        this.titleText = (TextView) content.findViewById(ViewIds.titleText);
        this.subtitleText = (TextView) content
                .findViewById(ViewIds.subtitleText);
        this.labelText = (TextView) content.findViewById(ViewIds.labelText);
        this.rangeText = (TextView) content.findViewById(ViewIds.rangeText);
        this.timeText = (TextView) content.findViewById(ViewIds.timeText);

        this.attackButton = (Button) content
                .findViewById(ViewIds.attackButton);
        this.attackButton.setOnClickListener(new AttackClickListener(this));
        this.retreatButton = (Button) content
                .findViewById(ViewIds.retreatButton);
        this.retreatButton.setOnClickListener(new ReturnClickListener(this));
        this.moveButton = (Button) content.findViewById(ViewIds.moveButton);
        this.moveButton.setOnClickListener(new ExecuteClickListener(this));
        this.captureButton = (Button) content
                .findViewById(ViewIds.captureButton);
        this.captureButton.setOnClickListener(new CaptureClickListener(this));
        this.confirmButton = (Button) content
                .findViewById(ViewIds.confirmButton);
        this.confirmButton.setOnClickListener(new TargetInfoClickListener(this));

        // Any button not set in a case keeps its layout visibility, and only relations 4 and 5 set
        // moveButton. A relation outside 0 to 5 changes no buttons and no title colors.
        switch (this.order.relation) {
        // Relation 0 uses ownMarchColor and always shows attack. For type 5, capture is hidden and
        // state 3 shows confirm in place of retreat. For other types confirm shows, and state 3
        // hides both retreat and capture.
        case 0:
            if (this.order.type == 5) {
                this.attackButton.setVisibility(View.VISIBLE);
                this.captureButton.setVisibility(View.INVISIBLE);
                this.confirmButton
                        .setVisibility(this.order.state == 3 ? View.VISIBLE
                                : View.INVISIBLE);
                this.retreatButton
                        .setVisibility(this.order.state != 3 ? View.VISIBLE
                                : View.INVISIBLE);
            } else {
                this.attackButton.setVisibility(View.VISIBLE);
                this.confirmButton.setVisibility(View.VISIBLE);
                this.retreatButton
                        .setVisibility(this.order.state == 3 ? View.INVISIBLE
                                : View.VISIBLE);
                this.captureButton
                        .setVisibility(this.order.state != 3 ? View.VISIBLE
                                : View.INVISIBLE);
            }

            this.titleText.setTextColor(context.getResources().getColor(
                    ColorIds.ownMarchColor));
            this.subtitleText.setTextColor(context.getResources().getColor(
                    ColorIds.ownMarchColor));
            break;
        // Relation 1 uses neutralMarchColor. Attack follows the operable flag, and confirm shows
        // only for an operable march whose type is not 2, 4 or 5.
        case 1:
            this.attackButton.setVisibility(View.INVISIBLE);
            this.captureButton.setVisibility(View.INVISIBLE);

            this.attackButton
                    .setVisibility(this.order.operable == 1 ? View.VISIBLE
                            : View.INVISIBLE);

            if (this.order.type == 5) {
                this.confirmButton.setVisibility(View.INVISIBLE);
            } else {
                if (this.order.operable == 1) {
                    if (this.order.type == 2 || this.order.type == 4) {
                        this.confirmButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.confirmButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.confirmButton.setVisibility(View.INVISIBLE);
                }
            }

            this.titleText.setTextColor(context.getResources().getColor(
                    ColorIds.neutralMarchColor));
            this.subtitleText.setTextColor(context.getResources().getColor(
                    ColorIds.neutralMarchColor));
            break;
        // Relation 2 uses allyMarchColor and the same attack and confirm rules as relation 1, with
        // retreat and capture hidden.
        case 2:
            this.retreatButton.setVisibility(View.INVISIBLE);
            this.captureButton.setVisibility(View.INVISIBLE);

            this.attackButton
                    .setVisibility(this.order.operable == 1 ? View.VISIBLE
                            : View.INVISIBLE);

            if (this.order.type == 5) {
                this.confirmButton.setVisibility(View.INVISIBLE);
            } else {
                if (this.order.operable == 1) {
                    if (this.order.type == 2 || this.order.type == 4) {
                        this.confirmButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.confirmButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.confirmButton.setVisibility(View.INVISIBLE);
                }
            }

            this.titleText.setTextColor(context.getResources().getColor(
                    ColorIds.allyMarchColor));
            this.subtitleText.setTextColor(context.getResources().getColor(
                    ColorIds.allyMarchColor));
            break;
        // Relation 3 hides all four action buttons.
        case 3:
            this.attackButton.setVisibility(View.INVISIBLE);
            this.retreatButton.setVisibility(View.INVISIBLE);
            this.captureButton.setVisibility(View.INVISIBLE);
            this.confirmButton.setVisibility(View.INVISIBLE);

            this.titleText.setTextColor(context.getResources().getColor(
                    ColorIds.neutralMarchColor));
            this.subtitleText.setTextColor(context.getResources().getColor(
                    ColorIds.neutralMarchColor));
            break;
        // Relations 4 and 5 share enemyMarchColor. Confirm shows only for an operable march whose
        // type is not 5. Move shows only when the type is neither 3 nor 5 and targetId is not -1.
        case 4:
        case 5:
            retreatButton.setVisibility(View.INVISIBLE);
            captureButton.setVisibility(View.INVISIBLE);

            attackButton
                    .setVisibility(order.operable == 1 ? View.VISIBLE : View.INVISIBLE);

            confirmButton.setVisibility(order.type == 5 ? View.INVISIBLE
                    : (order.operable == 1 ? View.VISIBLE : View.INVISIBLE));

            moveButton.setVisibility((order.type == 5 || order.type == 3 ? View.INVISIBLE
                    : (order.targetId == -1 ? View.INVISIBLE : View.VISIBLE)));

            this.titleText.setTextColor(context.getResources().getColor(
                    ColorIds.enemyMarchColor));
            this.subtitleText.setTextColor(context.getResources().getColor(
                    ColorIds.enemyMarchColor));
            break;
        }

        this.titleText.setText(this.order.name);

        // A tag "ABC" is shown as "[ABC]"; a null or empty tag clears the subtitle.
        if (TextUtils.isEmpty(this.order.tag)) {
            this.subtitleText.setText(emptyText);
        } else {
            this.subtitleText.setText("[" + this.order.tag + "]");
        }

        // State 3 shows the starting coordinates and type 5 hides the field. Otherwise the
        // destination is shown, so toX 12 and toY 34 read "[12,34]".
        if (this.order.state == 3) {
            this.rangeText.setText("[" + this.order.fromX + ","
                    + this.order.fromY + "]");
        } else if (this.order.type == 5) {
            this.rangeText.setVisibility(View.GONE);
        } else {
            this.rangeText.setText("[" + this.order.toX + ","
                    + this.order.toY + "]");
        }

        remainingMillis = this.clock.marker.getRemainingTime();
        this.timeText.setText(BitmapRecycler.formatTime(remainingMillis));

        // && binds tighter than ||, so hiddenTargetLabel is used only when targetId is -1 and
        // operable is not 1. Type 5's label has no colon, and a type outside 0 to 5 keeps the
        // layout's text.
        if (this.order.targetId == -1 && this.order.operable == 1 || this.order.targetId != -1) {
            switch (this.order.type) {
            case 0:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_0)
                                + ":");
                break;
            case 1:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_1)
                                + ":");
                break;
            case 2:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_2)
                                + ":");
                break;
            case 3:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_3)
                                + ":");
                break;
            case 4:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_4)
                                + ":");
                break;
            case 5:
                this.labelText
                        .setText(this.context.getText(StringIds.march_type_5));
                break;
            }
        } else {
            this.labelText
                    .setText(this.context.getText(StringIds.hiddenTargetLabel)
                            + ":");
        }

        // Runs after the kind label, so any state 3 march with a target ends up with returnLabel.
        if (this.order.state == 3 && this.order.targetId != -1) {
            this.labelText
                    .setText(this.context.getText(StringIds.returnLabel)
                            + ":");
        }

        return content;
    }

    @Override
    public final void onPause() {
        // Only dismisses the panel; the panelListeners entry and the tick registration stay until
        // close runs.
        dismissCurrent();
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The extra second makes up for the one subtracted below in this same tick. With
        // remainingSeconds 30, the panel sets 31000 ms and 31 s here and ends the tick showing
        // 30000 ms with 30 s in the snapshot.
        if (this.pendingUpdate) {
            this.remainingMillis = ((this.order.remainingSeconds + 1L) * 1000L);
            this.marchSnapshot.remainingSeconds = this.order.remainingSeconds + 1L;

            this.pendingUpdate = false;
        }

        // Snapshot seconds stop at zero and never go negative.
        if (this.marchSnapshot.remainingSeconds > 0L) {
            this.marchSnapshot.remainingSeconds = (this.marchSnapshot.remainingSeconds - 1L);
        } else {
            this.marchSnapshot.remainingSeconds = 0L;
        }

        // Worked in whole seconds: 2000 ms shows 1000, then 0, and the following tick closes the
        // panel.
        if (this.remainingMillis > 0L) {
            this.remainingMillis = (this.remainingMillis - 1000L);

            this.timeText.setText(BitmapRecycler
                    .formatTime(this.remainingMillis));
        } else {
            close();
        }
    }
}
