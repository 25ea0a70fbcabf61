/*
 * Models one building slot on the city map. It draws the slot's image, name, level badge and timer
 * bubbles, scaled around the map's focus point, and turns taps into popups or slot requests. It
 * sends build, upgrade, demolish and speed-up requests through DataCenter. Each reply comes back
 * to onMessage, which reads flags the request methods set earlier (pendingAction,
 * showSpeedUpAfter, speedingUp, useGoldSpeedUp) to decide which dialog to open or how to update
 * info. onTimerFinished moves status 1 to 3, or 2 to 5, and starts a finish animation. update then
 * applies the level change once that animation ends.
 */
package com.belleria.war2victory.game.building;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belleria.framework.anim.SpriteAnimation;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.building.BuildMessage;
import com.belleria.war2victory.data.net.building.BuildingInfo;
import com.belleria.war2victory.data.net.building.BuildingQueryMessage;
import com.belleria.war2victory.data.net.building.DemolishMessage;
import com.belleria.war2victory.data.net.building.SlotMessage;
import com.belleria.war2victory.data.net.building.UpgradeMessage;
import com.belleria.war2victory.data.net.factory.ProductionQueue;
import com.belleria.war2victory.data.net.item.Item;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.data.net.item.PriceEntry;
import com.belleria.war2victory.data.net.item.PriceListMessage;
import com.belleria.war2victory.data.net.item.PurchaseMessage;
import com.belleria.war2victory.data.net.item.ItemUseRequest;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.tech.ResearchTask;
import com.belleria.war2victory.debug.ErrorReporter;
import com.belleria.war2victory.game.local.LocalBuildingService;
import com.belleria.war2victory.game.local.LocalServer;
import com.belleria.war2victory.game.model.PlayerResources;
import com.belleria.war2victory.game.model.TaskManager;
import com.belleria.war2victory.game.model.UpgradeRequirement;
import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.ui.construction.BuildChoiceDialog;
import com.belleria.war2victory.game.ui.construction.BuildTimerManager;
import com.belleria.war2victory.game.ui.construction.BuildingDetailDialog;
import com.belleria.war2victory.game.ui.construction.FailureDialog;
import com.belleria.war2victory.game.ui.construction.GuideUpgradeDialog;
import com.belleria.war2victory.game.ui.construction.SpeedUpDialog;
import com.belleria.war2victory.game.ui.construction.UpgradeConfirmDialog;
import com.belleria.war2victory.game.ui.construction.UpgradeInfoDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.factory.FactoryQueueManager;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.recharge.RechargePromptPopup;
import com.belleria.war2victory.game.ui.tech.ResearchManager;
import com.belleria.war2victory.layout.guide.GuideDialog;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.ScreenSize;
import com.belleria.war2victory.util.SoundPlayer;

public final class CityBuilding implements MessageListener {
    /**
     * One badge bitmap is shared by every building and loaded on the first drawLevel call that
     * needs it.
     */
    private static Bitmap levelBadge;
    // Resource gained per level, one row for each of the building types 2..6
    public static int[][] levelUpGains = {{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6670,
            7950, 9330, 10830, 12440, 14160, 16000, 18000, 20000, 22200},
            {100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830,
                    12440, 14160, 16000, 18000, 20000, 22200},
            {100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830,
                    12440, 14160, 16000, 18000, 20000, 22200},
            {100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830,
                    12440, 14160, 16000, 18000, 20000, 22200},
            {100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830,
                    12440, 14160, 16000, 18000, 20000, 22200}};
    /**
     * Frame counter for the floating gain text. onTimerFinished resets it to 0, and draw advances
     * it once per drawn frame while status is 3.
     */
    private int gainTextFrame;
    /**
     * Total upward shift of the gain text. It starts at 40 minus imageOffsetY and grows by a
     * shrinking step each frame.
     */
    private int gainTextOffset;
    /**
     * Building/demolishing timer bubble, created lazily in drawStatus with a BuildTimerListener
     * bound to this building.
     */
    private StatusBubble statusBubble;
    /**
     * Production bubble, used only for types 7 and 14.
     */
    private StatusBubble factoryBubble;
    /**
     * Research bubble, used only for type 8.
     */
    private StatusBubble techBubble;
    /**
     * Food, steel, oil and gold, in that order, captured before a build, upgrade or demolish so
     * GuideManager.showResourceChange can compare them once the reply arrives.
     */
    private int[] resourcesBefore;
    /**
     * Overlay animation. setInfo creates it for status 1 and 2, and draw drops it whenever status
     * is 0, 2, 3 or 5.
     */
    public AnimEffect effect;
    /**
     * True only while a 17007 query sent by requestSpeedUpRefresh is pending. It routes that reply
     * to the timer-adjust branch instead of a dialog; queryInfo, confirmUpgrade and sendDemolish
     * clear it.
     */
    public boolean speedingUp;
    /**
     * The anchor is the map position plus the current scroll offset; the image's top-left corner
     * is the anchor minus the image offsets.
     */
    private int anchorX;
    private int anchorY;
    private int imageWidth;
    private int imageOffsetX;
    private int imageHeight;
    private int imageOffsetY;
    private Bitmap image;
    private SpriteAnimation finishAnimation;
    /**
     * Identifies which request the next reply belongs to: 0 upgrade, 1 demolish, 4 build, 5
     * local-service result, 6 empty-slot tap, or the action passed to queryInfo. It is -1 after a
     * build or local reply has been handled.
     */
    int pendingAction;
    /**
     * Set by buySpeedUp so the 8019 reply deducts gold and refreshes the timer. Only the confirm
     * branch of upgrade sets it back to false.
     */
    private boolean useGoldSpeedUp;
    /**
     * When true, a successful build or upgrade reply follows up with requestSpeedUpInfo, unless a
     * guide dialog is shown instead.
     */
    private boolean showSpeedUpAfter;
    private String gainText;
    /**
     * Starts at -1 so the constructor's setImage(0) always loads a bitmap; later calls with an
     * unchanged id skip the lookup.
     */
    private int imageId = -1;
    private final LocalBuildingService localService = LocalServer.getInstance().getBuildingService();
    /**
     * Screen rectangle after map scaling, used for culling in draw and for hitTest;
     * updateScreenRect rewrites all four values.
     */
    public int screenX = 0;
    public int screenY = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Set by markCompleteNow. The next speed-up 17007 reply hides the timer bubble, zeroes the
     * remaining time and clears this flag.
     */
    private boolean completeNow = false;
    private final GameMap map;
    /**
     * nameVisible is the fade target; drawName moves nameAlpha toward 0 or 255 in steps of 50.
     */
    private boolean nameVisible;
    private int nameAlpha;
    /**
     * Current state of the slot. setInfo and reset replace it whole; replies and the timer path
     * edit single fields.
     */
    public BuildingInfo info;
    /**
     * mapX and mapY are the position inside the map; draw adds the scroll offset to get the
     * anchor.
     */
    public final int mapX;
    public final int mapY;
    /**
     * Sent in the 17009 slot request when an empty slot (type 0) is tapped.
     */
    private final int slotIndex;

    /**
     * Starts from a default BuildingInfo with the name fully shown and image id 0 loaded.
     */
    public CityBuilding(GameMap map, int mapX, int mapY, int slotIndex) {
        this.map = map;
        this.nameVisible = true;
        this.nameAlpha = 255;
        this.info = new BuildingInfo();
        this.mapX = mapX;
        this.mapY = mapY;
        this.slotIndex = slotIndex;
        this.setImage(0);
    }

    /**
     * Re-fetches the image for the current type; setImage makes this a no-op when the type is
     * unchanged.
     */
    public static void reloadImage(CityBuilding building) {
        building.setImage(building.info.type);
    }

    private void setStatus(int status) {
        this.info.status = status;
    }

    /**
     * Moves each edge toward the map focus by (1 − scale) of its distance and scales the size.
     * Example: screenX 100, focusX 300, scale 0.5 gives 100 + 200 × 0.5 = 200, and width 80
     * becomes 40. At scale 1 the rectangle is unchanged.
     */
    private void updateScreenRect() {
        this.screenX = this.anchorX - this.imageOffsetX;
        this.screenY = this.anchorY - this.imageOffsetY;
        this.screenWidth = this.imageWidth;
        this.screenHeight = this.imageHeight;
        this.screenX = (int) (this.screenX + (this.map.focusX - this.screenX) * (1.0F - this.map.scale));
        this.screenY = (int) (this.screenY + (this.map.focusY - this.screenY) * (1.0F - this.map.scale));
        this.screenWidth = (int) (this.screenWidth * this.map.scale);
        this.screenHeight = (int) (this.screenHeight * this.map.scale);
    }

    /**
     * Uses the map's clamped position rather than the offset draw received, so getScreenX/Y can
     * compute the rectangle outside a draw pass.
     */
    private void updateAnchor() {
        this.anchorX = this.map.getClampedX() + this.mapX;
        this.anchorY = this.map.getClampedY() + this.mapY;
        this.updateScreenRect();
    }

    /**
     * update calls this when a finish animation changes the level. It closes the map popup only
     * when this building owns it.
     */
    private final void hideMenuIfSelected() {
        if (this.map.popup != null && this.map.selectedItem == this) {
            this.map.hidePopup();
        }
    }

    /**
     * The array is allocated on first use and then reused, so each call overwrites the previous
     * snapshot.
     */
    private void snapshotResources() {
        if (this.resourcesBefore == null) {
            this.resourcesBefore = new int[4];
        }

        this.resourcesBefore[0] = PlayerResources.food;
        this.resourcesBefore[1] = PlayerResources.steel;
        this.resourcesBefore[2] = PlayerResources.oil;
        this.resourcesBefore[3] = PlayerResources.gold;
    }

    /**
     * Drops the effect and finish animation along with info, so no animation from the old state
     * keeps drawing.
     */
    public final void reset() {
        this.info = new BuildingInfo();
        this.effect = null;
        this.finishAnimation = null;
        this.setImage(this.info.type);
    }

    /**
     * If the lookup returns null, image becomes null and draw skips the building, while width,
     * height and offsets keep their previous values.
     */
    public final void setImage(int id) {
        if (this.imageId != id) {
            this.imageId = id;
            this.image = BitmapRecycler.getBuildingImage(id);
            if (this.image != null) {
                this.imageWidth = this.image.getWidth();
                this.imageHeight = this.image.getHeight();
                this.imageOffsetX = BitmapRecycler.getOffsetX(id);
                this.imageOffsetY = BitmapRecycler.getOffsetY(id);
            }
        }
    }

    /**
     * Skips types 0, 26 and 27. While hidden it keeps drawing until alpha reaches 0, so a fade-out
     * finishes.
     */
    public final void drawName(Canvas canvas) {
        int type = this.info.type;
        if (type != 0 && type != 26 && type != 27 && (this.nameVisible || this.nameAlpha > 0)) {
            // Fade the name in or out step by step
            if (this.nameVisible && this.nameAlpha < 255) {
                // Fading in from 0 goes 50, 100, 150, 200, 250, then is capped at 255: six frames.
                this.nameAlpha = this.nameAlpha + 50 > 255 ? 255 : this.nameAlpha + 50;
            } else if (!this.nameVisible && this.nameAlpha > 0) {
                this.nameAlpha = this.nameAlpha - 50 < 0 ? 0 : this.nameAlpha - 50;
            }

            // The text is centred on a per-type point measured from the image's top-left corner;
            // the baseline is raised 20 px above that point.
            int textX = this.anchorX - this.imageOffsetX + BitmapRecycler.getNameX(type);
            int top = this.anchorY - this.imageOffsetY;
            int textY = BitmapRecycler.getNameY(type) + top - 20;
            Paint paint = BitmapRecycler.getNamePaint();
            // Works on a copy so the alignment, stroke and alpha changes never alter the shared
            // name paint.
            Paint textPaint = new Paint(paint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStrokeWidth(3.0F);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setAlpha(this.nameAlpha);
            // The first pass draws a stroked outline in the shared paint's colour. The second pass
            // fills in the fixed light colour on top, giving outlined text.
            canvas.drawText(this.info.name, textX, textY, textPaint);
            textPaint.setARGB(255, 242, 247, 214);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAlpha(this.nameAlpha);
            canvas.drawText(this.info.name, textX, textY, textPaint);
        }
    }

    /**
     * Draws the badge centred on a per-type point, then centres the level number inside it.
     */
    public final void drawLevel(Canvas canvas, Paint paint) {
        int type = this.info.type;
        if (type != 0 && type != 26 && type != 27) {
            if (levelBadge == null) {
                levelBadge = ImageLoader.load("b_level_g", GameConfig.building);
            }

            int height = levelBadge.getHeight();
            int width = levelBadge.getWidth();
            int left = this.anchorX - this.imageOffsetX + BitmapRecycler.getLevelX(type) - width / 2;
            int imageTop = this.anchorY - this.imageOffsetY;
            int top = BitmapRecycler.getLevelY(type) + imageTop - height / 2;
            canvas.drawBitmap(levelBadge, left, top, paint);
            String level = String.valueOf(this.info.level);
            Paint levelPaint = BitmapRecycler.getLevelPaint();
            // Example of the baseline: badge top 100, height 30, text size 20 gives 100 + 15 + 10
            // − 3 = 122.
            canvas.drawText(level, width / 2 + left, top + height / 2 + (int) levelPaint.getTextSize() / 2 - 3, levelPaint);
        }
    }

    /**
     * The offset is the map scroll. Anchor and screen rectangle are refreshed every call; culling
     * uses the scaled rectangle, while the bitmap is drawn at the unscaled left/top.
     */
    public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY) {
        if (this.image != null) {
            this.anchorX = this.mapX + offsetX;
            this.anchorY = this.mapY + offsetY;
            int left = this.anchorX - this.imageOffsetX;
            int top = this.anchorY - this.imageOffsetY;
            this.updateScreenRect();
            if (BitmapRecycler.isVisible(this.screenX, this.screenY, this.screenWidth, this.screenHeight,
                    ScreenSize.width, ScreenSize.height)) {
                // Status selects the paint: 0 normal, 1/2/3/5 busy, 4 pressed (set by onTap). Any
                // other value draws no image.
                switch (this.info.status) {
                    case 0:
                        canvas.drawBitmap(this.image, left, top, paint);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        canvas.drawBitmap(this.image, left, top, BitmapRecycler.getBusyPaint());
                        break;
                    case 4:
                        canvas.drawBitmap(this.image, left, top, BitmapRecycler.getPressedPaint());
                        break;
                    default:
                        break;
                }

                // The effect therefore survives only in status 1 or 4, or in values outside 0 to
                // 5.
                if (this.info.status == 0 || this.info.status == 5 || this.info.status == 2 || this.info.status == 3) {
                    this.effect = null;
                }

                if (this.effect != null) {
                    this.effect.draw(canvas, this.anchorX, this.anchorY);
                }

                // The finish animation is centred on the image.
                if (this.finishAnimation != null) {
                    int centerX = this.anchorX - this.imageOffsetX + this.imageWidth / 2;
                    int centerY = this.anchorY - this.imageOffsetY + this.imageHeight / 2;
                    this.finishAnimation.draw(canvas, centerX, centerY);
                    // Gain text appears only for types 2 to 6 in status 3, which onTimerFinished
                    // sets after an upgrade timer ends.
                    if (this.info.status == 3 && this.gainText != null && this.info.type >= 2 && this.info.type <= 6) {
                        // Gain text floats upwards and fades out
                        Paint gainPaint = BitmapRecycler.getGainPaint();
                        // Frames 0 to 3 are fully opaque. Frame 4 gives 255 − 60 = 195, frame 10
                        // gives 15, and frame 11 gives −15, which is clamped to 0.
                        if (this.gainTextFrame > 3) {
                            int alpha = 255 - (this.gainTextFrame - 2) * 30;
                            gainPaint.setAlpha(alpha < 0 ? 0 : alpha);
                        } else {
                            gainPaint.setAlpha(255);
                        }

                        // The step shrinks by 3 per frame: 40, 37, … 1 at frame 13, then 0. The
                        // text rises 287 px in total and then stops.
                        int rise = 40 - this.gainTextFrame * 3;
                        int step = rise >= 0 ? rise : 0;
                        this.gainTextOffset += step;
                        int textX = this.anchorX - this.imageOffsetX + this.imageWidth / 2;
                        int textY = this.anchorY - this.imageOffsetY + this.imageHeight / 2;
                        canvas.drawText(this.gainText, textX, textY - this.gainTextOffset, gainPaint);
                        ++this.gainTextFrame;
                    }
                }
            }
        }
    }

    @Override
    public final void onMessage(NetMessage message) {
        // Dispatches on the reply type and reads the shared DataCenter packets for that type. Most
        // branches hide the loading indicator that the request methods showed.
        switch (message.type) {
            case 532:
                GameActivity.instance.hideLoading();
                // 532 reply: result 0 shows a failure dialog; result 1 takes the building state
                // from the local building service.
                if (message.result == 0) {
                    DialogHelper.show(new FailureDialog(GameActivity.instance));
                    break;
                }

                if (message.result == 1) {
                    this.setInfo(this.localService != null ? this.localService.getBuildingInfo() : null);
                    PlayerInfo player = (PlayerInfo) DataCenter.getInstance().getPacket(1005);
                    // The newbie guide takes precedence over the follow-up speed-up for a type 1
                    // building at level 4 in newbie stage 1.
                    if (this.info.type == 1 && this.info.level == 4 && player.newbieStage == 1 && !AccountData.guideFinished) {
                        DialogHelper.show(new GuideDialog(GameActivity.instance));
                    } else if (this.showSpeedUpAfter) {
                        this.requestSpeedUpInfo();
                    }

                    // Compares the snapshot taken before the request with the current resources.
                    GuideManager.showResourceChange(this.resourcesBefore);
                }
                break;
            // 2012 only refreshes the task list.
            case 2012:
                TaskManager.getInstance().refresh();
                break;
            case 8007:
                GameActivity.instance.hideLoading();
                // Reply to requestSpeedUpInfo. The dialog opens only when more than 1000 remains,
                // which is the floor setInfo puts on remainingTime, and the total time is
                // positive.
                if (this.info.remainingTime > 1000L && this.info.totalTime > 0L) {
                    DialogHelper.show(new SpeedUpDialog(GameActivity.instance, this));
                }
                break;
            case 8019: {
                // Asks for fresh player data (1005) before any purchase result is handled.
                DataCenter.getInstance().request(false, this, new int[]{1005});
                PurchaseMessage purchase = (PurchaseMessage) DataCenter.getInstance().getPacket(8019);
                switch (purchase.result) {
                    // −2 opens the recharge prompt; −1 shows the reply's message text.
                    case -2:
                        GameActivity.instance.hideLoading();
                        DialogHelper.show(new RechargePromptPopup(GameActivity.instance));
                        break;
                    case -1:
                        GameActivity.instance.hideLoading();
                        MainInterface.getInstance().tipView.show(message.message);
                        break;
                    case 1:
                        // Gold speed-up path: subtracts the same first price entry that buySpeedUp
                        // ordered from the local player gold, then re-queries the timer. Loading
                        // stays shown until the 17007 reply hides it.
                        if (this.useGoldSpeedUp) {
                            ((PlayerInfo) DataCenter.getInstance().getPacket(1005))
                                    .addGold(-((PriceListMessage) DataCenter.getInstance()
                                    .getPacket(8020)).groups.get(0).entries.get(0).price);
                            this.requestSpeedUpRefresh();
                            break;
                        }

                        GameActivity.instance.hideLoading();
                        // Non-gold purchase: detailResult 0 shows failure, 1 applies the building
                        // from the upgrade packet (17006), and −1 shows failText.
                        if (purchase.detailResult == 0) {
                            DialogHelper.show(new FailureDialog(GameActivity.instance));
                            break;
                        }

                        if (purchase.detailResult == 1) {
                            this.setInfo(((UpgradeMessage) DataCenter.getInstance().getPacket(17006)).building);
                            if (this.showSpeedUpAfter) {
                                this.requestSpeedUpInfo();
                            }
                            break;
                        }

                        if (purchase.detailResult == -1) {
                            MainInterface.getInstance().tipView.show(purchase.failText);
                        }
                        break;
                    default:
                        GameActivity.instance.hideLoading();
                        break;
                }
                break;
            }
            case 17004:
                // On success the busy state ends at once. A building whose level is still 0
                // reverts to an empty slot of type 0.
                if (message.result == 1) {
                    this.setStatus(0);
                    this.effect = null;
                    reloadImage(this);
                    this.info.remainingTime = 0L;
                    if (this.info.level == 0) {
                        this.info.type = 0;
                        this.setImage(this.info.type);
                    }
                }
                break;
            case 17005:
                GameActivity.instance.hideLoading();
                // Demolish reply: result 0 shows failure; result 1 applies the building carried in
                // the demolish packet.
                if (message.result == 0) {
                    DialogHelper.show(new FailureDialog(GameActivity.instance));
                    break;
                }

                if (message.result == 1) {
                    this.setInfo(((DemolishMessage) DataCenter.getInstance().getPacket(17005)).building);
                }
                break;
            case 17006:
                GameActivity.instance.hideLoading();
                if (message.result == 0) {
                    DialogHelper.show(new FailureDialog(GameActivity.instance));
                    break;
                }

                if (message.result == 1) {
                    // Upgrade reply: on success it plays the start sound and applies the new
                    // building state.
                    SoundPlayer.getInstance().play(SoundIds.buildStarted);
                    BuildingInfo upgraded = ((UpgradeMessage) DataCenter.getInstance().getPacket(17006)).building;
                    this.setInfo(upgraded);
                    if (upgraded.level == 9) {
                        // Consume one of item 55 when the building reaches level 9
                        ItemListMessage items = (ItemListMessage) DataCenter.getInstance().getPacket(8005);
                        // Nothing is consumed when the item is absent. When its count reaches 0,
                        // the item is removed from its category list (categories 3 to 7 only) and
                        // from allItems, and itemCount drops by one.
                        Item item = items.findItem(55L);
                        if (item != null) {
                            item.count--;
                            if (item.count <= 0) {
                                switch (item.category) {
                                    case 3:
                                        items.category3Items.remove(item);
                                        break;
                                    case 4:
                                        items.category4Items.remove(item);
                                        break;
                                    case 5:
                                        items.category5Items.remove(item);
                                        break;
                                    case 6:
                                        items.category6Items.remove(item);
                                        break;
                                    case 7:
                                        items.category7Items.remove(item);
                                        break;
                                    default:
                                        break;
                                }

                                items.allItems.remove(item);
                                items.itemCount--;
                            }
                        }
                    }

                    PlayerInfo player = (PlayerInfo) DataCenter.getInstance().getPacket(1005);
                    // Guide branch: when the guide is active, a type 1 building at level 4 in
                    // newbie stage 1 shows the upgrade guide instead of the speed-up follow-up.
                    if (AccountData.guideActive && this.info.type == 1 && this.info.level == 4 && player.newbieStage == 1
                            && !AccountData.guideFinished) {
                        GameActivity.instance.showUpgradeGuide();
                    } else if (this.showSpeedUpAfter) {
                        this.requestSpeedUpInfo();
                    }

                    // The resource-change popup is shown when pendingAction is 0, as sendUpgrade
                    // and confirmUpgrade set it.
                    if (this.pendingAction == 0) {
                        GuideManager.showResourceChange(this.resourcesBefore);
                    }
                }
                break;
            case 17007:
                GameActivity.instance.hideLoading();
                if (message.result == 1) {
                    BuildingQueryMessage query = (BuildingQueryMessage) DataCenter.getInstance().getPacket(17007);
                    // Speed-up refresh branch: it adjusts the running timer instead of opening a
                    // dialog.
                    if (this.speedingUp) {
                        if (this.statusBubble != null) {
                            if (this.completeNow) {
                                this.completeNow = false;
                                this.statusBubble.setState(BubbleState.Hide, 0L, this.info.totalTime, "");
                                MainInterface.getInstance().refresh();
                                this.info.remainingTime = 0L;
                                break;
                            }

                            // The bubble is shortened by the time saved. Example: info has 60000
                            // left and the reply has 45000, so the bubble drops by 15000 and info
                            // then takes 45000.
                            if (query.remainingTime > 0L) {
                                this.statusBubble.reduceTime(this.info.remainingTime - query.remainingTime);
                            }
                        }

                        MainInterface.getInstance().refresh();
                        this.info.remainingTime = query.remainingTime;
                        break;
                    }

                    // A plain query copies the reply into info and floors the remaining time at
                    // 1000, the same floor setInfo uses.
                    this.info.type = query.buildingType;
                    this.info.option = query.option;
                    this.setStatus(query.status);
                    this.info.remainingTime = query.remainingTime;
                    this.info.extra = query.extra;
                    if (this.info.remainingTime < 1000L) {
                        this.info.remainingTime = 1000L;
                    }

                    // pendingAction from queryInfo chooses the dialog: 0 upgrade info, 1 detail;
                    // any other value opens nothing.
                    switch (this.pendingAction) {
                        case 0:
                            DialogHelper.show(new UpgradeInfoDialog(GameActivity.instance, this));
                            break;
                        case 1:
                            DialogHelper.show(new BuildingDetailDialog(GameActivity.instance, this));
                            break;
                        default:
                            break;
                    }
                    break;
                }

                // A failed query during a speed-up zeroes the remaining time.
                if (message.result == 0 && this.speedingUp) {
                    this.info.remainingTime = 0L;
                }
                break;
            case 17009:
                // build requested 17003 together with 17009, and its result is read here from the
                // 17003 packet. pendingAction becomes −1 so a later 17009 reply does not repeat
                // this.
                if (this.pendingAction == 4) {
                    this.pendingAction = -1;
                    BuildMessage build = (BuildMessage) DataCenter.getInstance().getPacket(17003);
                    if (build.result == 1) {
                        SoundPlayer.getInstance().play(SoundIds.buildStarted);
                        this.setInfo(build.building);
                        GuideManager.showResourceChange(this.resourcesBefore);
                        if (this.showSpeedUpAfter) {
                            this.requestSpeedUpInfo();
                        }
                    } else if (build.result == 0) {
                        DialogHelper.show(new FailureDialog(GameActivity.instance));
                    }
                } else if (this.pendingAction == 5) {
                    this.pendingAction = -1;
                    LocalBuildingService service = LocalServer.getInstance().getBuildingService();
                    NetMessage serviceResult = service.getResult();
                    if (serviceResult.result == 1) {
                        this.setInfo(service.getBuildingInfo());
                        GuideManager.showResourceChange(this.resourcesBefore);
                        if (this.showSpeedUpAfter) {
                            this.requestSpeedUpInfo();
                        }
                    } else if (serviceResult.result == 0) {
                        DialogHelper.show(new FailureDialog(GameActivity.instance));
                    }
                } else if (this.pendingAction == 6) {
                    GameActivity.instance.hideLoading();
                    BuildTimerManager.getInstance();
                    DialogHelper.show(new BuildChoiceDialog(GameActivity.instance, this));
                    this.setStatus(0);
                } else {
                    GameActivity.instance.hideLoading();
                }

                GameActivity.instance.hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the given object as info and pads remainingTime: 1000 or less becomes 1000; anything
     * larger gets +1000, so 5000 becomes 6000.
     */
    public final void setInfo(BuildingInfo info) {
        this.info = info;
        if (info.remainingTime <= 1000L) {
            info.remainingTime = 1000L;
        } else {
            info.remainingTime += 1000L;
        }

        if (info.type != 0) {
            reloadImage(this);
        } else {
            this.setStatus(0);
        }

        if (info.status != 0) {
            // Any busy status puts the building under BuildTimerManager, which drives the
            // countdown toward onTimerFinished.
            BuildTimerManager.getInstance().add(this);
        }

        switch (this.info.status) {
            case 1:
                this.effect = new AnimEffect(this);
                break;
            case 2:
                this.effect = new AnimEffect(this);
                break;
            default:
                break;
        }

        this.setStatus(info.status);
    }

    public final void setNameVisible(boolean nameVisible) {
        this.nameVisible = nameVisible;
    }

    /**
     * Snapshots resources first. Type 1 at level 4 with the guide pending goes through
     * GuideUpgradeDialog; a requirement needing confirmation goes through UpgradeConfirmDialog;
     * otherwise the upgrade is sent directly.
     */
    public final void upgrade(boolean showSpeedUpAfter, UpgradeRequirement requirement) {
        this.snapshotResources();
        if (this.info.type == 1 && this.info.level == 4 && AccountData.upgradeGuidePending) {
            DialogHelper.show(new GuideUpgradeDialog(GameActivity.instance, this, showSpeedUpAfter));
        } else if (requirement.needsConfirm) {
            this.useGoldSpeedUp = false;
            this.showSpeedUpAfter = showSpeedUpAfter;
            DialogHelper.show(new UpgradeConfirmDialog(GameActivity.instance, this, showSpeedUpAfter, requirement));
        } else {
            this.confirmUpgrade(showSpeedUpAfter);
        }
    }

    public final boolean hitTest(int x, int y) {
        boolean hit = false;
        // The cheap rectangle test runs first; the pixel test only runs inside it.
        if (BitmapRecycler.contains(x, y, this.screenX, this.screenY, this.screenWidth, this.screenHeight)) {
            try {
                float scale = this.map.scale;
                // Dividing by scale undoes the map scaling: at scale 0.5, a tap 20 px right of
                // screenX reads pixel 40. Transparent pixels do not count. getPixel throws
                // IllegalArgumentException outside the bitmap, which is caught so hit stays false.
                hit = Color.alpha(this.image.getPixel((int) ((x - this.screenX) / scale), (int) ((y - this.screenY) / scale))) > 0;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return hit;
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }

    /**
     * Adds the offset to the map coordinate only; no scaling is applied.
     */
    public final int toScreenX(int offset) {
        return this.mapX + offset;
    }

    /**
     * Skips types 0, 26 and 27. The timer bubble sits at a per-type point; factory and research
     * bubbles are stacked above it when it is visible.
     */
    public final void drawStatus(Canvas canvas) {
        int type = this.info.type;
        if (type != 0 && type != 26 && type != 27) {
            if (this.statusBubble == null) {
                this.statusBubble = new StatusBubble();
                this.statusBubble.setListener(new BuildTimerListener(this));
            }

            int centerX = this.anchorX - this.imageOffsetX + BitmapRecycler.getBubbleX(type);
            int left = centerX - StatusBubble.getWidth() / 2;
            int top = this.anchorY - this.imageOffsetY + BitmapRecycler.getBubbleY(type);
            BubbleState state;
            // Status 1 shows Building, 2 shows Destroying, and every other status hides the
            // bubble.
            if (this.info.status != 0) {
                if (this.info.status == 1) {
                    state = BubbleState.Building;
                } else if (this.info.status == 2) {
                    state = BubbleState.Destroying;
                } else {
                    state = BubbleState.Hide;
                }
            } else {
                state = BubbleState.Hide;
            }

            this.statusBubble.setState(state, this.info.remainingTime, this.info.totalTime, "");
            this.statusBubble.draw(canvas, left, top);
            if (this.info.type == 14 || this.info.type == 7) {
                if (this.factoryBubble == null) {
                    this.factoryBubble = new StatusBubble();
                }

                int factoryTop;
                // A visible timer bubble pushes the factory bubble up by its height plus 4 px.
                if (state != BubbleState.Hide) {
                    factoryTop = top - StatusBubble.getHeight() - 4;
                } else {
                    factoryTop = top;
                }

                // The queue is looked up by building id. The bubble shows only when the first
                // entry still has time left.
                ProductionQueue queue = FactoryQueueManager.getInstance().getQueue(this.info.id);
                BubbleState factoryState;
                if (queue == null) {
                    factoryState = BubbleState.Hide;
                } else if (queue.entries.size() == 0) {
                    factoryState = BubbleState.Hide;
                } else if (queue.entries.get(0).remainingTime <= 0L) {
                    factoryState = BubbleState.Hide;
                } else {
                    factoryState = BubbleState.FactroyCreating;
                }

                if (factoryState == BubbleState.Hide) {
                    this.factoryBubble.setState(factoryState, 0L, 0L, "");
                    // While producing, a type 14 building shows image 25; otherwise it returns to
                    // image 14.
                    if (this.info.type == 14) {
                        this.setImage(14);
                    }
                } else {
                    if (this.info.type == 14) {
                        this.setImage(25);
                    }

                    // The label is the first queued unit's name taken from the account's name
                    // table.
                    String label = NameFormatter.format(queue.entries.get(0).unitId,
                            AccountData.nameTable);
                    this.factoryBubble.setState(factoryState, queue.entries.get(0).remainingTime,
                            queue.entries.get(0).totalTime, label);
                }

                this.factoryBubble.draw(canvas, left, factoryTop);
            }

            if (this.info.type == 8) {
                if (this.techBubble == null) {
                    this.techBubble = new StatusBubble();
                }

                // Moves the research bubble above a visible timer bubble, as is done for the
                // factory bubble.
                if (state != BubbleState.Hide) {
                    top = top - StatusBubble.getHeight() - 4;
                }

                ResearchTask task = ResearchManager.getInstance().getCurrentTask();
                BubbleState techState;
                if (task == null) {
                    techState = BubbleState.Hide;
                } else if (task.remainingTime <= 0L) {
                    techState = BubbleState.Hide;
                } else {
                    techState = BubbleState.TechCreating;
                }

                if (techState == BubbleState.Hide) {
                    this.techBubble.setState(techState, 0L, 0L, "");
                    // While researching, image 24 is shown instead of 8; the bubble label is the
                    // task level as text.
                    this.setImage(8);
                } else {
                    this.setImage(24);
                    this.techBubble.setState(techState, task.remainingTime, task.totalTime, "" + task.level);
                }

                this.techBubble.draw(canvas, left, top);
            }
        }
    }

    /**
     * Unlike confirmUpgrade, this leaves speedingUp and pendingFlag untouched. The bundled 8005
     * item list is what the 17006 handler reads when the building reaches level 9.
     */
    public final void sendUpgrade(boolean showSpeedUpAfter) {
        this.pendingAction = 0;
        this.showSpeedUpAfter = showSpeedUpAfter;
        ((UpgradeMessage) DataCenter.getInstance().getPacket(17006)).buildingId = this.info.id;
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, this, new int[]{2026, 8005, 17006});
    }

    public final int getImageHeight() {
        return this.imageHeight;
    }

    public final int toScreenY(int offset) {
        return this.mapY + offset;
    }

    /**
     * Clears speedingUp so the 17007 path cannot treat a later reply as a speed-up, then sends the
     * same request bundle as sendUpgrade.
     */
    public final void confirmUpgrade(boolean showSpeedUpAfter) {
        this.speedingUp = false;
        this.pendingAction = 0;
        this.showSpeedUpAfter = showSpeedUpAfter;
        this.info.pendingFlag = 0;
        ((UpgradeMessage) DataCenter.getInstance().getPacket(17006)).buildingId = this.info.id;
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, this, new int[]{2026, 8005, 17006});
    }

    public final int getImageId() {
        return this.imageId;
    }

    /**
     * Stores the option, notifies the guide, and marks an idle building as pressed (status 4) for
     * drawing. The tap sound plays on every path.
     */
    public final void onTap(int option) {
        this.info.option = option;
        GuideManager.onBuildingTapped(this);
        if (this.info.status == 0) {
            this.setStatus(4);
        }

        // An empty slot asks for slot data; the 17009 reply with pendingAction 6 opens the build
        // choice.
        if (this.info.type == 0) {
            this.pendingAction = 6;
            GameActivity.instance.showLoading();
            ((SlotMessage) DataCenter.getInstance().getPacket(17009)).setSlot(this.slotIndex);
            DataCenter.getInstance().request(false, this, new int[]{4001, 2026, 17009});
        } else if (this.info.type == 26) {
            // Types 26 and 27 open their own panels and go straight back to idle.
            GameActivity.instance.openPanelOfBuilding26();
            this.setStatus(0);
        } else if (this.info.type == 27) {
            GameActivity.instance.openPanelOfBuilding27();
            this.setStatus(0);
        } else {
            // getMenuType runs after status 0 has become 4, so an idle building gets a real menu
            // instead of −1.
            int menuType = this.getMenuType();
            if (menuType != -1) {
                this.map.showPopup(this, menuType);
            }
        }

        SoundPlayer.getInstance().play(SoundIds.tap);
    }

    /**
     * Only prepares the flags a later upgrade reply reads; it sends no request.
     */
    public final void localUpgrade(boolean showSpeedUpAfter) {
        this.pendingAction = 0;
        this.showSpeedUpAfter = showSpeedUpAfter;
    }

    /**
     * Synchronized on this. When the finish animation ends, it applies the matching level change
     * and clears the animation.
     */
    public final void update() {
        synchronized (this) {
            if (this.effect != null) {
                this.effect.update();
            }

            if (this.finishAnimation != null) {
                this.finishAnimation.update();
                if (this.finishAnimation.isFinished()) {
                    switch (this.info.status) {
                        // Upgrade done: level +1 and the image reloads. Types 1 to 6, 10 and 14
                        // also refresh the main interface.
                        case 3: {
                            this.setStatus(0);
                            this.finishAnimation = null;
                            ++this.info.level;
                            this.hideMenuIfSelected();
                            reloadImage(this);
                            int type = this.info.type;
                            if (type != 2 && type != 3 && type != 14 && type != 4 && type != 5 && type != 6 && type != 10
                                    && type != 1) {
                                break;
                            }

                            MainInterface.getInstance().refresh();
                            break;
                        }
                        // Demolish done: level −1. At 0 or below, DemolishedRunnable runs on the
                        // UI thread; types 22 and 7 keep their type, while all others become an
                        // empty slot (type 0).
                        case 5:
                            this.hideMenuIfSelected();
                            this.setStatus(0);
                            this.finishAnimation = null;
                            --this.info.level;
                            if (this.info.level <= 0) {
                                GameActivity.instance.runOnUiThread(new DemolishedRunnable(this));
                                if (this.info.type != 22 && this.info.type != 7) {
                                    this.info.type = 0;
                                }

                                reloadImage(this);
                            }
                            break;
                        default:
                            // Any other status simply returns to idle with its image reloaded.
                            this.info.status = 0;
                            reloadImage(this);
                            break;
                    }

                    // Runs for every case, so the finished animation is always dropped.
                    this.finishAnimation = null;
                }
            }
        }
    }

    /**
     * Snapshots resources and sets pendingAction 4. The 17003 build result is handled in the 17009
     * branch of onMessage; a build never triggers the speed-up follow-up.
     */
    public final void build(int buildingType) {
        GameActivity.instance.showLoading();
        this.snapshotResources();
        this.pendingAction = 4;
        this.showSpeedUpAfter = false;
        BuildMessage build = (BuildMessage) DataCenter.getInstance().getPacket(17003);
        build.buildingType = buildingType;
        build.option = this.info.option;
        DataCenter.getInstance().request(false, this, new int[]{17003, 17009});
    }

    /**
     * Status 1 becomes 3 with the upgrade frames, and 2 becomes 5 with the demolish frames; update
     * finishes the change once the animation ends.
     */
    public final void onTimerFinished() {
        switch (this.info.status) {
            case 1: {
                SoundPlayer.getInstance().play(SoundIds.buildFinished);
                this.setStatus(3);
                this.finishAnimation = new SpriteAnimation(BitmapRecycler.getUpgradeFrames());
                this.gainText = null;
                this.gainTextFrame = 0;
                // The gain text starts 40 − imageOffsetY above the image centre, measured in draw.
                this.gainTextOffset = 40 - this.imageOffsetY;
                int level = this.info.level;
                // The row is type − 2 and the column is the level before update adds 1. Example:
                // type 4 at level 3 reads levelUpGains[2][3] = 880. The level must be below 20,
                // the row length.
                if (level >= 0) {
                    int type = this.info.type;
                    if (type == 2) {
                        int gain = levelUpGains[0][level];
                        this.gainText = GameActivity.instance.getString(StringIds.gainLabelType2) + gain;
                        break;
                    }

                    if (type == 3) {
                        int gain = levelUpGains[1][level];
                        this.gainText = GameActivity.instance.getString(StringIds.gainLabelType3) + gain;
                        break;
                    }

                    if (type == 4) {
                        int gain = levelUpGains[2][level];
                        this.gainText = GameActivity.instance.getString(StringIds.gainLabelType4) + gain;
                        break;
                    }

                    if (type == 5) {
                        int gain = levelUpGains[3][level];
                        this.gainText = GameActivity.instance.getString(StringIds.gainLabelType5) + gain;
                        break;
                    }

                    if (type == 6) {
                        int gain = levelUpGains[4][level];
                        this.gainText = GameActivity.instance.getString(StringIds.gainLabelType6) + gain;
                    }
                }
                break;
            }
            case 2:
                this.setStatus(5);
                this.finishAnimation = new SpriteAnimation(BitmapRecycler.getDemolishFrames());
                break;
            default:
                // Any other status is reported through ErrorReporter with its value.
                ErrorReporter.report(StringIds.errorTitle, "info.status = " + this.info.status);
                break;
        }
    }

    /**
     * Clears speedingUp so the 17007 reply opens the dialog chosen by action. pendingAction is
     * assigned after the request call, and the reply branch reads it.
     */
    public final void queryInfo(int action) {
        this.speedingUp = false;
        BuildTimerManager.getInstance();
        GameActivity.instance.showLoading();
        ((BuildingQueryMessage) DataCenter.getInstance().getPacket(17007)).setBuilding(this.info);
        DataCenter.getInstance().request(false, this, new int[]{2026, 17007});
        this.pendingAction = action;
    }

    /**
     * Recomputes the anchor from the map's clamped position before returning the scaled x;
     * getScreenY does the same for y.
     */
    public final int getScreenX() {
        this.updateAnchor();
        return this.screenX;
    }

    public final int getScreenY() {
        this.updateAnchor();
        return this.screenY;
    }

    public final GameMap getMap() {
        return this.map;
    }

    /**
     * Types 1, 22 and 7 to 15 form one group. Status 1 returns 4 for the group when level > 0,
     * else 5. Status 2 returns 5 outside the group or for type 7 at level 0, else 4. Statuses 3 to
     * 5 return 2 outside the group; otherwise 0, 1 for type 1 at level 1, or 3 for type 7 or 22 at
     * level 0. Any other status returns −1.
     */
    public final int getMenuType() {
        int menuType = 4;
        int type = this.info.type;
        int level = this.info.level;
        switch (this.info.status) {
            case 1:
                if (type != 1 && type != 22 && (type < 7 || type > 15)) {
                    return 5;
                }

                if (level == 0) {
                    break;
                }

                return menuType;
            case 2:
                if (type != 1 && type != 22 && (type < 7 || type > 15) || type == 7 && level == 0) {
                    break;
                }

                return menuType;
            case 3:
            case 4:
            case 5:
                if (type != 1 && type != 22 && (type < 7 || type > 15)) {
                    return 2;
                }

                menuType = 0;
                if (type == 1 && level == 1) {
                    menuType = 1;
                }

                // Example: type 22, level 0, status 4 sets menuType 0, fails this test, and
                // returns 3.
                if (type != 7 && type != 22 || level != 0) {
                    return menuType;
                }

                return 3;
            default:
                return -1;
        }

        return 5;
    }

    /**
     * Only a building that is building or demolishing gets the prompt.
     */
    public final void showProgressPrompt() {
        if (this.info.status == 1 || this.info.status == 2) {
            DialogHelper.show(new ProgressActionDialog(this));
        }
    }

    /**
     * Same status guard as above, leading into the speed-up flow.
     */
    public final void speedUpIfBusy() {
        if (this.info.status == 1 || this.info.status == 2) {
            this.requestSpeedUpInfo();
        }
    }

    /**
     * pendingAction 1 keeps the upgrade-only resource popup in the 17006 branch from firing; the
     * 17005 reply applies the result.
     */
    public final void sendDemolish() {
        this.speedingUp = false;
        this.snapshotResources();
        BuildTimerManager.getInstance();
        GameActivity.instance.showLoading();
        this.pendingAction = 1;
        this.info.pendingFlag = 0;
        ((DemolishMessage) DataCenter.getInstance().getPacket(17005)).setBuildingId(this.info.id);
        DataCenter.getInstance().request(false, this, new int[]{17005});
    }

    /**
     * Takes effect on the next 17007 reply handled while speedingUp is true.
     */
    public final void markCompleteNow() {
        this.completeNow = true;
    }

    public final void requestSpeedUpRefresh() {
        // Routes the next 17007 reply to the speed-up branch; no loading indicator is shown here.
        this.speedingUp = true;
        ((BuildingQueryMessage) DataCenter.getInstance().getPacket(17007)).setBuilding(this.info);
        DataCenter.getInstance().request(false, this, new int[]{17007});
    }

    /**
     * Buys the gold speed-up at the first price of 8020's first group; the 8019 reply takes the gold
     * branch.
     */
    public final void buySpeedUp() {
        // This flag stays true for later 8019 replies until upgrade's confirm branch clears it.
        this.useGoldSpeedUp = true;
        GameActivity.instance.showLoading();
        PriceEntry entry = ((PriceListMessage) DataCenter.getInstance().getPacket(8020))
                .groups.get(0).entries.get(0);
        ((PurchaseMessage) DataCenter.getInstance().getPacket(8019)).setOrder(entry.id, this.info.id);
        DataCenter.getInstance().request(false, this, new int[]{8019});
    }

    public final void requestSpeedUpInfo() {
        GameActivity.instance.showLoading();
        ((ItemUseRequest) DataCenter.getInstance().getPacket(8007)).setItemType(5);
        DataCenter.getInstance().request(false, this, new int[]{1005, 8007});
    }
}
