package com.cydaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sidebar selectable character control
 */
public class MyLetterListView extends View{
	private OnTouchEventInterface mOnTouchEventInterface;
    /**
     * Index 0 is "#". The touch checks below only accept indexes 1 to 26, so "#" is drawn but
     * never reported.
     */
    private static final String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int choose = -1;
    private Paint paint = new Paint();
    private int every_character_width;//The width in the control under each character
    private int every_character_height;//The height in the control under each character
    private State touch_state=State.none;//the state of touch
    
    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchEventInterface(OnTouchEventInterface onTouchEventCharacter){
    	this.mOnTouchEventInterface = onTouchEventCharacter;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#40000000"));
        int current_view_height = getHeight();// get control's height
        int current_view_width = getWidth();// get control's width
        for(int i=0 ; i < letters.length ; i++){

            paint.setColor(Color.WHITE);//set the text's color to be white
            paint.setTypeface(Typeface.DEFAULT_BOLD);//set the text to be boldface
            paint.setAntiAlias(true);//add anti-aliasing
            paint.setTextSize(20);//set the text's font size
            //Gets the width of the text
            every_character_width=(int) paint.measureText(letters[i]);
            // Each letter gets an equal slice of the height. yPos is the slice's bottom edge, used
            // as the text baseline.
            every_character_height = current_view_height / letters.length;//calculates the height of every character
            float xPos = (current_view_width - paint.measureText(letters[i])) / 2;
            float yPos = every_character_height * i + every_character_height;
            if (choose == i){//If selected, set the color to be black, and Boldface
            	paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }
            canvas.drawText(letters[i], xPos, yPos, paint);
         }
        // The selected letter switches the shared paint to black fake-bold. Resetting keeps that
        // from carrying into the next draw.
        paint.reset(); //Reset, otherwise the picture on the follow-up will be affected
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	int i = choose;// Here you need to choose the value of temporary storage to save the last value, so that do not repeat redrawing
        int action = event.getAction();
        // Maps the touch height to a letter slot. With height 540 and y = 100, 100/540*27 = 5,
        // which is "E". A touch above the top gives a negative index and is ignored.
        int character_index = (int) ((event.getY() / (float)getHeight()) * letters.length);//Get the location of the touch coordinates
        switch (action){
            case MotionEvent.ACTION_DOWN:
            	touch_state=State.down;
                // Reports a letter only when the slot changes, so holding still on one letter
                // doesn't repeat the callback.
                if ((i != character_index )&&(mOnTouchEventInterface!=null)){
                	if((character_index>0)&&(character_index<letters.length)){
                    if(touch_state==State.down){
                        mOnTouchEventInterface.OnTouchCharacter(letters[character_index], true);
                    }
                    choose = character_index;//Later used to determine whether the same character is selected
                    invalidate();
                	}

                }
                break;

            case MotionEvent.ACTION_MOVE:
            	touch_state=State.move;
                if ((i != character_index)&&(mOnTouchEventInterface!=null)){
                    if((character_index>0)&&(character_index<letters.length)){
                    if(touch_state==State.move){
                        mOnTouchEventInterface.OnTouchCharacter(letters[character_index], true);
                    }
                    choose = character_index;//Later used to determine whether the same character is selected
                    invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            	touch_state=State.up;
                // On release the letter under the finger is reported with false even if it did not
                // change, and the selection is cleared.
                if ((mOnTouchEventInterface!=null)){
                	if((character_index>0)&&(character_index<letters.length)){
                		if(touch_state==State.up){
                			mOnTouchEventInterface.OnTouchCharacter(letters[character_index], false);//Finger up
                		}
                	}

                }
                choose = -1;
                invalidate();
                break;
        }
        return true;
    }  
    
    public enum State{
    	none,up,move,down
    }
    
    /**
     * Callback for the touched character
     *
     */
    public interface OnTouchEventInterface {
        public void OnTouchCharacter(String s,boolean IsShow);
    }
}
