package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.common.ButtonPanel;
import com.belleria.war2victory.game.ui.common.PanelButton;

import java.util.ArrayList;

/**
 * Message panel with three buttons. Subclasses override onFirstClick and onSecondClick to react to
 * the first two buttons.
 */
public class TextButtonsPanel extends ButtonPanel
{

    private TextButtonsPanel(Context cont)
    {
        buttons = new ArrayList<>();
        context = cont;
        rootView = View.inflate(cont, LayoutIds.textButtonsPanel, null);
        messageView = (TextView)rootView.findViewById(ViewIds.messageText);
        // Lets a long message scroll inside its view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        firstButton = new PanelButton(cont, LayoutIds.panelButton);
        firstButton.setText(StringIds.firstButtonText);
        firstButton.setListener(new FirstButtonListener(this));
        secondButton = new PanelButton(cont, LayoutIds.panelButton);
        secondButton.setText(StringIds.secondButtonText);
        secondButton.setListener(new SecondButtonListener(this));
        thirdButton = new PanelButton(cont, LayoutIds.panelButton);
        thirdButton.setText(StringIds.thirdButtonText);
        thirdButton.setListener(new ThirdButtonListener(this));
        // addButtons is overridable and runs inside the constructor, so a subclass override runs
        // before that subclass's own fields are initialised.
        addButtons();
    }

    /**
     * idMsg is a string resource id for the message text.
     */
    public TextButtonsPanel(Context context, int idMsg)
    {
        this(context);
        messageView.setText(idMsg);
    }

    /**
     * Empty hook for subclasses. It is called by FirstButtonListener.
     */
    public void onFirstClick()
    {
    }

    public void onSecondClick()
    {
    }

    public final void setFirstButtonText(int id)
    {
        firstButton.setText(id);
    }

    public final void setThirdButtonText(int id)
    {
        thirdButton.setText(id);
    }

    public final void setSecondButtonText(int id)
    {
        secondButton.setText(id);
    }

    /**
     * The button order here is first, second, third.
     */
    protected void addButtons()
    {
        buttons.add(firstButton);
        buttons.add(secondButton);
        buttons.add(thirdButton);
    }

    protected final Context context;
    protected final TextView messageView;
    protected final PanelButton firstButton;
    protected final PanelButton secondButton;
    protected final PanelButton thirdButton;
}
