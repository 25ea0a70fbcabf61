/*
 * Shows a popup for the world-map tile held in the MoveData packet 15002. The left pane holds the
 * tile image, title and coordinates. The right pane's layout and fields depend on whether the tile
 * is a field, player, NPC or nuclear tile, and a command bar shows buttons chosen by a bit mask on
 * the tile. The tile and the GotoData packet 15011 are read in the constructor and again in
 * onResume, which rebuilds the content and command bar for the current tile. Network replies come
 * back through onMessage, which hides the loading indicator, shows tips, chains follow-up requests
 * and can close the panel; icons that load later arrive through onBitmapLoaded.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageCallback;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.map.CollectRequest;
import com.belleria.war2victory.data.net.map.FieldTile;
import com.belleria.war2victory.data.net.map.GotoData;
import com.belleria.war2victory.data.net.map.MoveData;
import com.belleria.war2victory.data.net.map.NpcTile;
import com.belleria.war2victory.data.net.map.NuclearTile;
import com.belleria.war2victory.data.net.map.PlayerTile;
import com.belleria.war2victory.data.net.map.Tile;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;
import com.belleria.war2victory.game.ui.dialog.CollectDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.dispatch.DispatchPanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * Two-pane panel that also receives network replies for the requests it makes with itself as
 * listener, and receives late-loading tile icons for the ImageLoader.load calls it makes with
 * itself as callback.
 */
public final class TileInfoPanel extends DualPanePanel implements MessageListener, ImageCallback {
    /**
     * Found in createLeftView; the type switches in createLeftView, createView and createRightView
     * write the tile image here, and onBitmapLoaded may replace it later.
     */
    private ImageView previewImage;
    private TextView titleText;
    /**
     * Right-pane text views, assigned only when createRightView inflates the detail layout. The
     * brief layout for unknown fields and nuclear tiles does not set them, and the field and
     * nuclear update helpers return before touching them when the tile is not known.
     */
    TextView nameText;
    private TextView valueText;
    TextView subText;
    private TextView extraText;
    private TextView typeText;
    private TextView coordText;
    /**
     * GotoData from packet 15011, refreshed in onResume; updateCommandButtons enables the fire
     * button only while its cooldown is 0.
     */
    GotoData playerData;
    /**
     * Selected tile from MoveData.target. Its type decides which subclass every switch casts to,
     * and its command mask decides which command buttons appear.
     */
    Tile target;
    /**
     * Looked up under the close_button id in createLeftView, but createView gives it
     * ShowTileInfoListener and updateCommandButtons always makes it visible.
     */
    private ImageView infoButton;

    /**
     * Command-bar buttons found in createView. Each is tied to one bit of target.command in
     * updateCommandButtons, and fireButton is further limited to field and nuclear tiles.
     */
    private Button cmdButton1;
    private Button cmdButton5;
    private Button cmdButton6;
    private Button cmdButton7;
    private Button cmdButton8;
    private Button cmdButton10;
    private Button cmdButton2;
    private Button cmdButton3;
    private Button fireButton;
    /**
     * Share button whose listener createView picks by tile type; updateCommandButtons only ever
     * hides it and never sets it visible.
     */
    private Button detailButton;

    /**
     * Small action icons in the detail layout. The update helpers show or hide them by ownership,
     * note and detail data and attach their listeners.
     */
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    /**
     * Status views present in both the detail and brief layouts; updateFieldStatus null-checks
     * statusText before each use.
     */
    private TextView statusText;
    private TextView statusLabel;
	/**
	 * Single-bit masks tested against target.command, so one command value can switch on several
	 * buttons at once.
	 */
	private final int FLAG_1 = 1;
	private final int FLAG_2 = 2;
	private final int FLAG_4 = 4;
	private final int FLAG_8 = 8;
	private final int FLAG_16 = 16;
	private final int FLAG_32 = 32;
	private final int FLAG_64 = 64;
	private final int FLAG_128 = 128;
	private final int FLAG_256 = 256;
	private final int FLAG_512 = 512;
	private final int FLAG_1024 = 1024;
	final int FLAG_2048 = 2048;
	final int FLAG_4096 = 4096;

    /**
     * Sets target and playerData before onLoad, because every create*View method switches on
     * target.type and updateCommandButtons reads playerData.cooldown.
     */
    public TileInfoPanel(Context context, BasePopup popup) {
        super(context, popup);
        setMenuId(60);
        MoveData moveData = (MoveData) DataCenter.getInstance().getPacket(15002);
        playerData = (GotoData) DataCenter.getInstance().getPacket(15011);
        target = moveData.target;
        onLoad();
    }

    /**
     * Builds the coordinate label shown under the title and in the share text; for x 12 and y 34
     * it returns "[12,34]".
     */
    private static String formatCoord(int x, int y) {
        return "[" + x + "," + y + "]";
    }

    /**
     * Fills only the text views. createRightView looks up no icons for NPC tiles, so this helper
     * leaves them alone; the sub and extra lines always show the "--" placeholder.
     */
    private void updateNpcContent(NpcTile npc) {
        nameText.setText(npc.name);
        valueText.setText(BitmapRecycler.formatNumber(npc.value));
        subText.setText("--");
        extraText.setText("--");
        updateTypeText(npc);
    }

    private void updatePlayerContent(PlayerTile player) {
        // All four icons start hidden so only the ones chosen below show; icon2 is never shown
        // here.
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        icon4.setVisibility(View.GONE);
        
        // An unknown player shows "--" in the data lines and puts the hidden-player string in the
        // extra line, the left-pane title and the panel title.
        if (player.unknown) {
            nameText.setText("--");
            valueText.setText("--");
            subText.setText("--");
            extraText.setText(StringIds.player_hidden);
            titleText.setText(StringIds.player_hidden);
            setTitleRes(StringIds.player_hidden);
        } else {
        	nameText.setText(player.ownerName);
        	valueText.setText(BitmapRecycler.formatNumber(player.value));
        	// Packet 1017 gives the local player's data. A nickname match with the tile owner
        	// shows icon1, whose copy-name listener createRightView set. Otherwise icon3 shows
        	// with a listener that opens the owner's details.
        	final PlayerData basicData = (PlayerData) DataCenter.getInstance().getPacket(1017);
            if (basicData.nickName.equals(player.ownerName)) {
                icon1.setVisibility(View.VISIBLE);
			} else {
				icon3.setVisibility(View.VISIBLE);
				icon3.setOnClickListener(new ShowPlayerDetailListener(this, player));
			}

        	// icon4 and its listener appear only when the tile carries detail text; otherwise the
        	// sub line shows "--".
        	if (player.hasDetail) {
            	subText.setText(player.detailText);
                icon4.setVisibility(View.VISIBLE);
    			icon4.setOnClickListener(new ShowDetailClickListener(this, player));
        	} else {
        		subText.setText("--");
        	}
        	// A tagged player's extra line is the name followed by the localized tag string in
        	// parentheses.
        	if (player.tagged) {
        		extraText.setText(player.name + "(" + getContext().getResources().getText(StringIds.player_tagged).toString() + ")");
        	} else {
        		extraText.setText(player.name);
        	}
        }
        // Runs for both known and unknown players, so the kind label is always refreshed.
        updateTypeText(player);
    }

	/**
	 * Does nothing for an unknown field, whose brief layout has none of these views.
	 */
	private void updateFieldContent(FieldTile field) {
        if (field.known) {
        	nameText.setText(field.name);
        	valueText.setText(BitmapRecycler.formatNumber(field.value));
            // Ownership is a plain id compare with AccountData.playerId. The owner gets icon1 with
            // a copy-name listener, and anyone else gets icon3 with an owner listener, so exactly
            // one of the two is visible.
            if (field.ownerId == AccountData.playerId) {
                icon1.setVisibility(View.VISIBLE);
                icon1.setOnClickListener(new CopyFieldNameListener(this));
                icon3.setVisibility(View.GONE);
            } else {
                icon1.setVisibility(View.GONE);
                icon3.setVisibility(View.VISIBLE);
    			icon3.setOnClickListener(new ShowFieldOwnerListener(this, field));
            }
            
            // "--" is the placeholder for no note; icon4 and its listener are attached only when
            // the note holds real text.
            final String text = field.note;
            if (!text.equals("--")) {
                icon4.setVisibility(View.VISIBLE);
                icon4.setOnClickListener(new ShowFieldAllianceListener(this, field));
            }
        	subText.setText(text);
        	extraText.setText(field.extra);
            updateTypeText(field);
        }
    }

	/**
	 * Same structure as updateFieldContent. It returns at once for an unknown nuclear tile, whose
	 * brief layout has none of these views.
	 */
	private void updateNuclearContent(NuclearTile nuclear) {
        if (nuclear.known) {
        	nameText.setText(nuclear.name);
        	valueText.setText(BitmapRecycler.formatNumber(nuclear.value));
        	if (nuclear.ownerId != AccountData.playerId) {
                icon3.setVisibility(View.GONE);
                icon1.setVisibility(View.VISIBLE);
                icon1.setOnClickListener(new CopyNuclearNameListener(this));
			} else {
                icon1.setVisibility(View.GONE);
                icon3.setVisibility(View.VISIBLE);
                icon3.setOnClickListener(new ShowNuclearOwnerListener(this, nuclear));
			}

            // As with fields, "--" in subText means there is nothing to open, so icon4 stays
            // untouched.
            final String text = nuclear.subText;
            if (!text.equals("--")) {
                icon4.setVisibility(View.VISIBLE);
                icon4.setOnClickListener(new ShowNuclearAllianceListener(this, nuclear));
            }
        	subText.setText(text);
        	// Nuclear tiles have no extra line content, so it always shows the placeholder.
        	extraText.setText("--");
            updateTypeText(nuclear);
        }
    }

    /**
     * Maps kinds 1 to 11 to their label strings. Any other kind leaves typeText holding whatever
     * it showed before; getTypeTextRes gives the same mapping as a resource id.
     */
    private void updateTypeText(Tile target) {
        switch (target.kind) {
            case 1: {
            	typeText.setText(StringIds.tile_kind_1);
                break;
            }
            case 2: {
            	typeText.setText(StringIds.tile_kind_2);
                break;
            }
            case 3: {
            	typeText.setText(StringIds.tile_kind_3);
                break;
            }
            case 4: {
            	typeText.setText(StringIds.tile_kind_4);
                break;
            }
            case 5: {
            	typeText.setText(StringIds.tile_kind_5);
                break;
            }
            case 6: {
            	typeText.setText(StringIds.tile_kind_6);
                break;
            }
            case 7: {
            	typeText.setText(StringIds.tile_kind_7);
                break;
            }
            case 8: {
            	typeText.setText(StringIds.tile_kind_8);
                break;
            }
            case 9: {
            	typeText.setText(StringIds.tile_kind_9);
                break;
            }
            case 10: {
            	typeText.setText(StringIds.tile_kind_10);
                break;
            }
            case 11: {
				typeText.setText(StringIds.tile_kind_11);
                break;
            }
            default:
                break;
        }
    }

    private void updateFieldStatus(FieldTile field) {
        // States 0, 6 and 7 show only the label and hide statusText. States 1 to 5, 8 and 9 also
        // put the resource amount from buildFieldLabel into statusText. Any other state leaves
        // both views unchanged.
        switch (field.state) {
            case 0: {
                statusLabel.setText(StringIds.field_status_0);
                // statusText may be null here, so every write to it is guarded; statusLabel is
                // not.
                if (statusText != null)
                    statusText.setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_1);
                break;
            }
            case 2: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_2);
                break;
            }
            case 3: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_3);
                break;
            }
            case 4: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_4);
                break;
            }
            case 5: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_5);
                break;
            }
            case 6: {
                statusLabel.setText(StringIds.field_status_6);
                if (statusText != null)
                    statusText.setVisibility(View.GONE);
                break;
            }
            case 7: {
                statusLabel.setText(StringIds.field_status_7);
                if (statusText != null)
                    statusText.setVisibility(View.GONE);
                break;
            }
            case 8: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_8);
                break;
            }
            case 9: {
                if (statusText != null) {
                    statusText.setText(buildFieldLabel(field));
                }
                statusLabel.setText(StringIds.field_status_9);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the resource line for a field: indices above 3 give an empty string.
     */
    private String buildFieldLabel(FieldTile field) {
        final int resourceIndex = field.resourceIndex;
        if (resourceIndex > 3)
            return "";

        // The index picks a name resource from ItemTables.resourceNames. For index 2 and amount
        // 500, the localized format string is filled with that resource's name and 500.
        final String resourceText = getResourceText(ItemTables.resourceNames[resourceIndex]);
    	final String format = getResourceText(StringIds.resource_amount_format);
        return String.format(format, resourceText, field.amount);
    }

    /**
     * Writes the state's title into titleText and the coordinates into coordText, then returns the
     * plain title with a level suffix. The returned string is used for the panel title and the
     * share text, and unknown states fall back to the default title.
     */
    private String updateFieldInfo(FieldTile field) {
        final int stringId;
        switch (field.state) {
            case 0: {
                stringId = StringIds.field_title_0;
                break;
            }
            case 6: {
                stringId = StringIds.field_title_6;
                break;
            }
            case 4: {
                stringId = StringIds.field_title_4;
                break;
            }
            case 1: {
                stringId = StringIds.field_title_1;
                break;
            }
            case 2: {
                stringId = StringIds.field_title_2;
                break;
            }
            case 3: {
                stringId = StringIds.field_title_3;
                break;
            }
            case 5: {
                stringId = StringIds.field_title_5;
                break;
            }
            case 8: {
                stringId = StringIds.field_title_8;
                break;
            }
            case 9: {
                stringId = StringIds.field_title_9;
                break;
            }
            case 7: {
                stringId = StringIds.field_title_7;
                break;
            }
            default: {
				stringId = StringIds.field_title_default;
                break;
            }
        }
        // getText keeps any styling for the view, while getString gives a plain string that can be
        // concatenated below.
        titleText.setText(getContext().getResources().getText(stringId));
        coordText.setText(formatCoord(field.x, field.y));
        final String title = getContext().getString(stringId);
        final String levelFormat = getContext().getString(StringIds.level_format);
        // The field's count is the level number. For count 5 the suffix is
        // String.format(levelFormat, 5), appended straight after the title with no separator.
        final int level = field.count;
    	final String formattedText = String.format(levelFormat, level);
    		
        return title + formattedText;
    }

    private String getResourceText(int stringId) {
        return getContext().getResources().getText(stringId).toString();
    }


    /**
     * Static form of updateTypeText's mapping for callers without a panel: kinds 1 to 11 map to
     * their label resource ids, and any other kind returns -1, which callers must check before
     * using it as a resource.
     */
    public static int getTypeTextRes(int type) {
        final int res;

        switch (type) {
            case 1: {
                res = StringIds.tile_kind_1;
                break;
            }
            case 2: {
                res = StringIds.tile_kind_2;
                break;
            }
            case 3: {
                res = StringIds.tile_kind_3;
                break;
            }
            case 4: {
                res = StringIds.tile_kind_4;
                break;
            }
            case 5: {
                res = StringIds.tile_kind_5;
                break;
            }
            case 6: {
                res = StringIds.tile_kind_6;
                break;
            }
            case 7: {
                res = StringIds.tile_kind_7;
                break;
            }
            case 8: {
                res = StringIds.tile_kind_8;
                break;
            }
            case 9: {
                res = StringIds.tile_kind_9;
                break;
            }
            case 10: {
                res = StringIds.tile_kind_10;
                break;
            }
            case 11: {
                res = StringIds.tile_kind_11;
                break;
            }
            default: {
                res = -1;
                break;
            }
        }

        return res;
    }

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		previewImage.setImageBitmap(bitmap);
	}

    @Override
    public final void onMessage(NetMessage message) {
        switch (message.type) {
            // Result 1 confirms the move; the tip is shown and the world map scrolls to the target
            // tile's coordinates.
            case 1012:
                GameActivity.instance.hideLoading();
                if (message.result == 1) {
                	MainInterface.getInstance().tipView.show(StringIds.move_success);
                	GameActivity.instance.getMainScene().getWorldMap().focusTile(target.x, target.y);
                }
                break;
            // Reply to the collect request sent under case 5008; it ends the chain by opening the
            // collect dialog.
            case 5034:
	            GameActivity.instance.hideLoading();
	        	DialogHelper.show(new CollectDialog(GameActivity.instance));
	        	break;
            // Step one of the collect chain: packet 5034 is prepared and requested with this panel
            // as listener, so its reply comes back to case 5034.
            case 5008: {
                final CollectRequest req = (CollectRequest) DataCenter.getInstance().getPacket(5034);
            	req.prepare();
            	DataCenter.getInstance().request(false, this, new int[] { req.type });
            	break;
            }
			// On success it asks for packets 15002, 25001 and 25002, and the 25002 reply then
			// closes the panel. On failure the server's message is shown and the chain stops.
			case 25005: {
	            if (message.result == 1) {
	            	DataCenter.getInstance().request(false, this, new int[] { 15002, 25001, 25002 });
	            } else {
	    			GameActivity.instance.hideLoading();
	            	MainInterface.getInstance().tipView.show(message.message);
	            }
				break;
			}
			// Shows the generic success tip on result 1, otherwise the server's message; the panel
			// stays open.
			case 18001: {
			    GameActivity.instance.hideLoading();
			    if (message.result == 1)
			        MainInterface.getInstance().tipView.show(StringIds.operation_success);
			    else
			        MainInterface.getInstance().tipView.show(message.message);
			    break;
			}
			// Final step of the 25005 chain: resets the dispatch panel's elapsed time, confirms
			// and closes this panel.
			case 25002:
			    GameActivity.instance.hideLoading();
			    DispatchPanel.elapsedMillis = 0;
			    MainInterface.getInstance().tipView.show(StringIds.action_success);
			    close();
			    break;
			// The panel closes before the tip is shown, whatever the result.
			case 15009: {
			    GameActivity.instance.hideLoading();
			    close();
			    if (message.result == 1)
			        MainInterface.getInstance().tipView.show(StringIds.action_success);
			    else
			        MainInterface.getInstance().tipView.show(message.message);
			    break;
			}
			default:
			    break;
		}
    }
    
    /**
     * Builds the command bar. infoButton comes from createLeftView, so the left view must be
     * built first.
     */
    @Override
    public final View createView() {
        // Runs after createLeftView has set infoButton and previewImage, which this method uses
        // without null checks.
        final ViewGroup view = (ViewGroup) View.inflate(getContext(), LayoutIds.tile_command_bar, null);

        view.setVisibility(View.VISIBLE);
        this.fireButton = (Button) view.findViewById(ViewIds.fire_button);
        this.cmdButton10 = (Button) view.findViewById(ViewIds.cmd_button_10);
        this.cmdButton1 = (Button) view.findViewById(ViewIds.cmd_button_1);
        this.cmdButton2 = (Button) view.findViewById(ViewIds.cmd_button_2);
        this.cmdButton3 = (Button) view.findViewById(ViewIds.cmd_button_3);
        this.cmdButton6 = (Button) view.findViewById(ViewIds.cmd_button_6);
        this.cmdButton5 = (Button) view.findViewById(ViewIds.cmd_button_5);
        this.cmdButton7 = (Button) view.findViewById(ViewIds.cmd_button_7);
        this.cmdButton8 = (Button) view.findViewById(ViewIds.cmd_button_8);
        this.detailButton = (Button) view.findViewById(ViewIds.detail_button);
        // Buttons must be found before this call, because updateCommandButtons sets visibility on
        // every one of them.
        updateCommandButtons(target.command);
        infoButton.setOnClickListener(new ShowTileInfoListener(this));
        fireButton.setOnClickListener(new FireClickListener(this));
		cmdButton10.setOnClickListener(new MoveHereListener(this));
		cmdButton1.setOnClickListener(new AttackClickListener(this));
		cmdButton7.setOnClickListener(new ReinforceClickListener(this));
		cmdButton2.setOnClickListener(new SiegeClickListener(this));
		cmdButton3.setOnClickListener(new PlunderClickListener(this));
   		cmdButton8.setOnClickListener(new GarrisonClickListener(this));

   		cmdButton6.setOnClickListener(new ViewTargetListener(this));
   		cmdButton5.setOnClickListener(new QueryPlayerListener(this));

        // Sets the preview image again and gives the share button its text: the titled field
        // label, the player's name, or the NPC or nuclear title.
        switch (target.type) {
            case FIELD: {
                Bitmap bitmap = GameActivity.instance.getMainScene().getWorldMap().getSelectedBitmap();
                previewImage.setImageBitmap(bitmap);
                // updateFieldInfo also rewrites titleText and coordText here; only its returned
                // title-plus-level string goes to the share listener.
                final String text = updateFieldInfo((FieldTile) target);
             	detailButton.setOnClickListener(new ShareTileListener(this, text));
                break;
            }
			case PLAYER: {
				final PlayerTile player = (PlayerTile) target;
				final Bitmap bitmap = ImageLoader.load(player.iconId, GameConfig.cityicon, this);
				previewImage.setImageBitmap(bitmap);
             	detailButton.setOnClickListener(new SharePlayerListener(this, player.name));
                break;
            }
            case NPC: {
                final NpcTile npc = (NpcTile) target;
                final Bitmap bitmap = ImageLoader.load(npc.iconId, GameConfig.cityicon, this);
                previewImage.setImageBitmap(bitmap);
             	detailButton.setOnClickListener(new ShareTileListener(this, npc.title));
                break;
            }
            case NUCLEAR: {
                final NuclearTile nuclear = (NuclearTile) target;
                final Bitmap bitmap = ImageLoader.load(nuclear.iconId, GameConfig.nuclear, this);
                previewImage.setImageBitmap(bitmap);
             	detailButton.setOnClickListener(new ShareTileListener(this, nuclear.title));
                break;
            }
            default:
                break;
        }

        return view;
    }

    // Each bit of the command mask shows one action button.
    private void updateCommandButtons(int command) {
        // Everything is reset to GONE first, so a smaller mask after onResume leaves no stale
        // buttons. infoButton is always visible.
        cmdButton1.setVisibility(View.GONE);
        cmdButton2.setVisibility(View.GONE);
		cmdButton3.setVisibility(View.GONE);
		cmdButton6.setVisibility(View.GONE);
		cmdButton5.setVisibility(View.GONE);
		cmdButton7.setVisibility(View.GONE);
		cmdButton8.setVisibility(View.GONE);
		infoButton.setVisibility(View.VISIBLE);
		fireButton.setVisibility(View.GONE);
		cmdButton10.setVisibility(View.GONE);
		
        // For command 37 (32 + 4 + 1), cmdButton1, cmdButton3 and cmdButton6 show, and the fire
        // button also shows if the tile is a field or nuclear tile.
        if ((command & FLAG_1) == FLAG_1)
        	cmdButton1.setVisibility(View.VISIBLE);

        if ((command & FLAG_2) == FLAG_2)
        	cmdButton2.setVisibility(View.VISIBLE);

        if ((command & FLAG_4) == FLAG_4)
        	cmdButton3.setVisibility(View.VISIBLE);

        if ((command & FLAG_16) == FLAG_16)
        	cmdButton5.setVisibility(View.VISIBLE);

        // The fire button depends on bit 32 and on the tile type together; no other bit shows it.
        if ((command & FLAG_32) == FLAG_32) {
        	cmdButton6.setVisibility(View.VISIBLE);
        	if (target.type == TileType.FIELD || target.type == TileType.NUCLEAR) {
        		fireButton.setVisibility(View.VISIBLE);
        		// A non-zero cooldown leaves the fire button visible but disabled.
        		fireButton.setEnabled(playerData.cooldown == 0);
        	}
        }

        if ((command & FLAG_64) == FLAG_64)
        	cmdButton7.setVisibility(View.VISIBLE);

        if ((command & FLAG_128) == FLAG_128)
        	cmdButton8.setVisibility(View.VISIBLE);

        if ((command & FLAG_1024) == FLAG_1024)
        	cmdButton10.setVisibility(View.VISIBLE);


        // The share button is hidden for a field in state 7 and for an unknown player; other tiles
        // keep whatever visibility it already had.
        if (target.type == TileType.FIELD) {
		final boolean hideDetail = (((FieldTile) this.target).state == 7);
		if (hideDetail) {
			if (detailButton != null)
			detailButton.setVisibility(View.GONE);
		}
        } else if (target.type == TileType.PLAYER) {
		final boolean hideDetail = ((PlayerTile) this.target).unknown;
        	if (hideDetail) {
			if (detailButton != null)
			detailButton.setVisibility(View.GONE);
		}
        }
    }

    /**
     * Finds previewImage, titleText, coordText and infoButton, which the right view and command
     * bar use later.
     */
    @Override
    protected final View createLeftView() {
        // The left pane is shared by all tile types; only the image source and, for fields, the
        // title and coordinates differ here.
        final View view = View.inflate(getContext(), LayoutIds.tile_info_left, null);
        this.previewImage = (ImageView) view.findViewById(ViewIds.preview_image);
        this.titleText = (TextView) view.findViewById(ViewIds.title_text);
        this.coordText = (TextView) view.findViewById(ViewIds.coord_text);
        this.infoButton = (ImageView) view.findViewById(ViewIds.close_button);
        // Fields reuse the bitmap the world map already shows for the selected tile. The other
        // types go through ImageLoader, with city icons for players and NPCs and the nuclear set
        // for nuclear tiles, and this panel receives any later image.
        switch (target.type) {
            case FIELD: {
                Bitmap bitmap = GameActivity.instance.getMainScene().getWorldMap().getSelectedBitmap();
                previewImage.setImageBitmap(bitmap);
                // Only fields fill titleText and coordText here; the other types fill them in
                // createRightView.
                updateFieldInfo((FieldTile) target);
                break;
            }
            case PLAYER: {
                final PlayerTile player = (PlayerTile) target;
                final Bitmap bitmap = ImageLoader.load(player.iconId, GameConfig.cityicon, this);
                previewImage.setImageBitmap(bitmap);
                break;
            }
            case NPC: {
                final NpcTile npc = (NpcTile) target;
                final Bitmap bitmap = ImageLoader.load(npc.iconId, GameConfig.cityicon, this);
                previewImage.setImageBitmap(bitmap);
                break;
            }
            case NUCLEAR: {
                final NuclearTile nuclear = (NuclearTile) target;
                final Bitmap bitmap = ImageLoader.load(nuclear.iconId, GameConfig.nuclear, this);
                previewImage.setImageBitmap(bitmap);
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    protected final View createRightView() {
        // An unknown tile type leaves this null, so no right pane is returned.
        View view = null;
        
        switch (target.type) {
        	case FIELD:
            	FieldTile field = (FieldTile) target;
                // A known field gets the full detail layout with icons and a status panel. An
                // unknown field gets the brief layout, which only has the status views.
                if (field.known) {
                	view = View.inflate(getContext(), LayoutIds.tile_info_detail, null);
                	
    		        this.nameText = (TextView) view.findViewById(ViewIds.name_text);
    		        this.valueText = (TextView) view.findViewById(ViewIds.value_text);
    		        this.subText = (TextView) view.findViewById(ViewIds.sub_text);
    		        this.extraText = (TextView) view.findViewById(ViewIds.extra_text);
    		        this.typeText = (TextView) view.findViewById(ViewIds.type_text);

                    this.icon1 = (ImageView) view.findViewById(ViewIds.icon_1);
                    this.icon2 = (ImageView) view.findViewById(ViewIds.icon_2);
                    this.icon3 = (ImageView) view.findViewById(ViewIds.icon_3);
                    this.icon4 = (ImageView) view.findViewById(ViewIds.icon_4);
                    
                    updateFieldContent(field);
                	
                    // The status panel is made visible only in the detail layout; the brief layout
                    // shows its status views directly.
                    view.findViewById(ViewIds.status_panel).setVisibility(View.VISIBLE);
            		this.statusText = (TextView) view.findViewById(ViewIds.status_text);
            		this.statusLabel = (TextView) view.findViewById(ViewIds.status_label);
            		statusText.setVisibility(View.VISIBLE);
            		statusLabel.setVisibility(View.VISIBLE);
            		updateFieldStatus(field);
                } else {
                	view = View.inflate(getContext(), LayoutIds.tile_info_brief, null);

            		this.statusText = (TextView) view.findViewById(ViewIds.status_text);
            		this.statusLabel = (TextView) view.findViewById(ViewIds.status_label);
            		statusText.setVisibility(View.VISIBLE);
            		statusLabel.setVisibility(View.VISIBLE);

            		updateFieldStatus(field);
                }
                // Runs for both field branches, so the panel title always carries the state title
                // and level.
                setTitle(updateFieldInfo(field));
            	break;
        	case PLAYER:
            	PlayerTile player = (PlayerTile) target;
            	view = View.inflate(getContext(), LayoutIds.tile_info_detail, null);
    	        // The player's icon is requested again, so previewImage may be set twice for a
    	        // player tile.
    	        final Bitmap bitmap = ImageLoader.load(player.iconId, GameConfig.cityicon, this);
    	        previewImage.setImageBitmap(bitmap);

    	        this.nameText = (TextView) view.findViewById(ViewIds.name_text);
    	        this.valueText = (TextView) view.findViewById(ViewIds.value_text);
    	        this.subText = (TextView) view.findViewById(ViewIds.sub_text);
    	        this.extraText = (TextView) view.findViewById(ViewIds.extra_text);
    	        this.typeText = (TextView) view.findViewById(ViewIds.type_text);

                this.icon1 = (ImageView) view.findViewById(ViewIds.icon_1);
	        	// icon1 and icon2 get their listeners once here; updatePlayerContent only changes
	        	// their visibility.
	        	icon1.setOnClickListener(new CopyPlayerNameListener(this));

                this.icon2 = (ImageView) view.findViewById(ViewIds.icon_2);
	        	icon2.setOnClickListener(new CopyPlayerDetailListener(this));

                this.icon3 = (ImageView) view.findViewById(ViewIds.icon_3);
                this.icon4 = (ImageView) view.findViewById(ViewIds.icon_4);


                setTitle(player.name);
                titleText.setText(player.name);
                coordText.setText(formatCoord(player.x, player.y));
                updatePlayerContent(player);
	
            	break;
        	case NPC:
            	NpcTile npc = (NpcTile) target;
            	view = View.inflate(getContext(), LayoutIds.tile_info_detail, null);

    	        this.nameText = (TextView) view.findViewById(ViewIds.name_text);
    	        this.valueText = (TextView) view.findViewById(ViewIds.value_text);
    	        this.subText = (TextView) view.findViewById(ViewIds.sub_text);
    	        this.extraText = (TextView) view.findViewById(ViewIds.extra_text);
    	        this.typeText = (TextView) view.findViewById(ViewIds.type_text);

    	        // The panel title joins the NPC's title with the formatted level, while the left
    	        // pane shows the bare title.
    	        int level = npc.level;
    	        String formatString = getContext().getString(StringIds.level_format);
    	        String text = String.format(formatString, level);
                setTitle(npc.title + text);
                titleText.setText(npc.title);
                coordText.setText(formatCoord(npc.x, npc.y));

                updateNpcContent(npc);
	
            	break;
        	case NUCLEAR:
            	NuclearTile nuclear = (NuclearTile) target;
                if (nuclear.known) {
                	view = View.inflate(getContext(), LayoutIds.tile_info_detail, null);
                	
    		        this.nameText = (TextView) view.findViewById(ViewIds.name_text);
    		        this.valueText = (TextView) view.findViewById(ViewIds.value_text);
    		        this.subText = (TextView) view.findViewById(ViewIds.sub_text);
    		        this.extraText = (TextView) view.findViewById(ViewIds.extra_text);
    		        this.typeText = (TextView) view.findViewById(ViewIds.type_text);

                    this.icon1 = (ImageView) view.findViewById(ViewIds.icon_1);
                    this.icon2 = (ImageView) view.findViewById(ViewIds.icon_2);
                    this.icon3 = (ImageView) view.findViewById(ViewIds.icon_3);
                    this.icon4 = (ImageView) view.findViewById(ViewIds.icon_4);
                    
                    updateNuclearContent(nuclear);
                	
                    view.findViewById(ViewIds.status_panel).setVisibility(View.VISIBLE);
            		this.statusText = (TextView) view.findViewById(ViewIds.status_text);
            		this.statusLabel = (TextView) view.findViewById(ViewIds.status_label);
        	        // The status line appears only when the nuclear tile has status text;
        	        // otherwise the label keeps the layout's default visibility.
        	        if (!TextUtils.isEmpty(nuclear.statusText)) {
        	        	statusLabel.setText(nuclear.statusText);
        	        	statusLabel.setVisibility(View.VISIBLE);
        	        }
                } else {
                	view = View.inflate(getContext(), LayoutIds.tile_info_brief, null);

            		this.statusText = (TextView) view.findViewById(ViewIds.status_text);
            		this.statusLabel = (TextView) view.findViewById(ViewIds.status_label);
        	        if (!TextUtils.isEmpty(nuclear.statusText)) {
        	        	statusLabel.setText(nuclear.statusText);
        	        	statusLabel.setVisibility(View.VISIBLE);
        	        }
                }
                

                // The panel title adds the nuclear tile's number in parentheses; for number 3 it
                // ends in "(3)".
                setTitle(nuclear.title + "(" + nuclear.number + ")");

                titleText.setText(nuclear.title);
                coordText.setText(formatCoord(nuclear.x, nuclear.y));
            	break;
			default:
			    break;
        }
        return view;
    }

    @Override
    public final void onResume() {
        // Both packets are read again, so a tile chosen while the panel was hidden replaces the
        // old target.
        playerData = (GotoData) DataCenter.getInstance().getPacket(15011);
        final MoveData moveData = (MoveData) DataCenter.getInstance().getPacket(15002);
        target = moveData.target;
        // Rebuilds the content and command bar first, so the views are those of the target's type
        // even when the selected tile changed while the panel was paused. createView runs
        // updateCommandButtons on the new buttons.
        setContent(createContent());
        setBodyView(createView());
        // The content update writes into the views found by that createRightView.
        switch (target.type) {
        	case FIELD:
                updateFieldContent((FieldTile) target);
        		break;
        	case PLAYER:
                updatePlayerContent((PlayerTile) target);
        		break;
        	case NPC:
                updateNpcContent((NpcTile) target);
        		break;
        	case NUCLEAR:
                updateNuclearContent((NuclearTile) target);
        		break;
			default:
			    break;
        }
        updateCommandButtons(target.command);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final View createContent() {
        return super.createContent();
    }
    
}
