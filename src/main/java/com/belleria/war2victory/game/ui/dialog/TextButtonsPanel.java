/*
 * Shows a dialog with a scrollable message above three buttons built from the same button layout,
 * each with its default text. The private constructor inflates the layout, creates the buttons,
 * wires each one to a callback and adds them to the inherited list. The public constructor also
 * sets the message from a string resource id. Presses of the first and second buttons reach
 * onFirstClick and onSecondClick, empty hooks for subclasses, while the third button's callback
 * does nothing; the setters relabel buttons after construction.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;

import java.util.ArrayList;

public class TextButtonsPanel extends DialogBase
{

    private TextButtonsPanel(Context cont)
    {
        buttons = new ArrayList<>();
        context = cont;
        contentView = View.inflate(cont, LayoutIds.textButtonsPanel, null);
        messageView = (TextView)contentView.findViewById(ViewIds.messageText);
        // Lets a message longer than the view scroll inside it.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        firstButton = new DialogButton(cont, LayoutIds.panelButton);
        firstButton.setText(StringIds.firstButtonText);
        firstButton.setCallback(new FirstButtonListener(this));
        secondButton = new DialogButton(cont, LayoutIds.panelButton);
        secondButton.setText(StringIds.secondButtonText);
        secondButton.setCallback(new SecondButtonListener(this));
        thirdButton = new DialogButton(cont, LayoutIds.panelButton);
        thirdButton.setText(StringIds.thirdButtonText);
        thirdButton.setCallback(new ThirdButtonListener(this));
        addButtons();
    }

    public TextButtonsPanel(Context context, int idMsg)
    {
        this(context);
        messageView.setText(idMsg);
    }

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
     * Called from the constructor once all three buttons exist, so an override runs before the
     * subclass's own fields are initialized. The base order is first, second, third.
     */
    protected void addButtons()
    {
        buttons.add(firstButton);
        buttons.add(secondButton);
        buttons.add(thirdButton);
    }

    protected final Context context;
    protected final TextView messageView;
    protected final DialogButton firstButton;
    protected final DialogButton secondButton;
    protected final DialogButton thirdButton;
}
