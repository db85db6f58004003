package com.cydaza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hh.util.Tools;

/**
 * Shows one bitmap that can be dragged, pinch-zoomed and double-tapped to rescale, all through one
 * Matrix. Touches are read in dispatchTouchEvent, not onTouchEvent.
 */
public class CommonImgEffectView extends View{
	/**
	 * The CTR_* values match pair positions in srcPs and dstPs, so value n is the point at indexes
	 * 2n and 2n+1.
	 */
	public final static int CTR_NONE=-1;
	public final static int CTR_LEFT_TOP=0;
	public final static int CTR_MID_TOP=1;
	public final static int CTR_RIGHT_TOP=2;
	public final static int CTR_RIGHT_MID=3;
	public final static int CTR_RIGHT_BOTTOM=4;
	public final static int CTR_MID_BOTTOM=5;
	public final static int CTR_LEFT_BOTTOM=6;
	public final static int CTR_LEFT_MID=7;
	public final static int CTR_MID_MID=8;
	
	public final static int OPER_DEFAULT=-1;
	public final static int OPER_TRANSLATE=0;
	public final static int OPER_SCALE=1;
	public final static int OPER_ROTATE=2;
	public final static int OPER_SELECTED=3;
	/**
	 * Kept apart from the OPER_* values so a double tap can take the place of any other operation.
	 */
	public final static int DOUBLE_CLICK=10;
	private final long DOUBLE_CLICK_TIME=300;//the double click interval in milliseconds
	
	private long lastClicktime;
	private Context context;
	private Matrix matrix;
	private Paint paint,paintRect,paintFrame;
	private RectF srcRect,dstRect;
	private float deltaX=0F,deltaY=0F,last2Distance,preDegree,lastDegree;//Two fingers the distance between 
	private float scaleValue=1F;//Zoom scale factor
	private Bitmap controlBmp,mainBmp;
	private int controlBmpWidth,controlBmpHeight,mainBmpWidth,mainBmpHeight;
	private float[] srcPs,dstPs;
	private Point prePivot,lastPivot,symmetricPoint=new Point(),lastPoint;//symmetric point of the center point
	public int lastOper=OPER_DEFAULT;
	public int current_ctr=CTR_NONE;
	private short currentSelectedPointindex;
	/**
	 * Only the double-tap handling reads this. Any drag or pinch sets it back to SCANLE_TYPE_NONE.
	 */
	private int scale_state=0;//state of the double click zoom: none, reset or default
	private final int SCANLE_TYPE_NONE=0,SCANLE_TYPE_RESET=10,SCANLE_TYPE_DEFUALT=20;
	
	public CommonImgEffectView(Context context){
		super(context);
		this.context=context;
	}
	
	public CommonImgEffectView(Context context,Bitmap bitmap){
		super(context);
		this.context=context;
		initData(bitmap);
	}
	
	public CommonImgEffectView(Context context, Bitmap bitmap ,AttributeSet attrs){
		super(context, attrs);
		this.context=context;
		initData(bitmap);
	}
	
	public void setBitmap(Bitmap bitmap){
		if(bitmap!=null){
			initData(bitmap);
			scale_defualt();//scale to defualt state by scale_state 
			postInvalidate();//刷新 
			refreshDrawableState();
		}
		
	}
	/**
	 * Rebuilds every piece of drawing state for the new bitmap, including a fresh identity matrix,
	 * so any earlier zoom or offset is lost.
	 */
	private void initData(Bitmap bitmap){
		if(bitmap!=null){
			mainBmp=null;
			mainBmp=bitmap;
			controlBmp=BitmapFactory.decodeResource(context.getResources(), android.R.drawable.star_on);
            
            mainBmpWidth=mainBmp.getWidth();
            mainBmpHeight=mainBmp.getHeight();
            controlBmpWidth=controlBmp.getWidth();
            controlBmpHeight=controlBmp.getHeight();
            //init paints/matrix/points
            srcPs=new float[]{0,0,mainBmpWidth/2,0,mainBmpWidth,0,mainBmpWidth,
            		mainBmpHeight/2,mainBmpWidth,mainBmpHeight,mainBmpWidth/2,
            		mainBmpHeight,0,mainBmpHeight,0,mainBmpHeight/2,mainBmpWidth/2,mainBmpHeight/2};
            dstPs=srcPs.clone();
            srcRect=new RectF(0,0,mainBmpWidth,mainBmpHeight);
            dstRect=new RectF();
            matrix=new Matrix();
            prePivot=new Point(mainBmpWidth/2, mainBmpHeight/2);
            lastPivot=new Point(mainBmpWidth/2, mainBmpHeight/2);
            lastPoint=new Point(0,0);
            paint=new Paint();
            paintRect=new Paint();
            paintRect.setColor(Color.LTGRAY);
            paintRect.setAlpha(100);//Set transparent
            paintRect.setAntiAlias(true);
            paintFrame=new Paint();
            paintFrame.setColor(Color.GREEN);
            paintFrame.setAntiAlias(true);
            
            setMatrix(OPER_DEFAULT);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Centers the bitmap. A 1080-wide view and a 540-wide bitmap give tx = 270.
		int tx=(int)((getWidth()-mainBmpWidth)/2.0D);
		int ty=(int)((getHeight()-mainBmpHeight)/2.0D);
		// ismust skips the edge clamping, so this offset is applied as is. lastPoint is added
		// back, so the pivot moves by exactly tx and ty.
		translate(tx+lastPoint.x, ty+lastPoint.y,true);//move the bitmap to the center of the view
		// Only shrinks, around the current center. A 1080-wide view and a 2160-wide bitmap give a
		// scale of 0.5, and a narrower bitmap is left at 1:1.
		float tscale=(float)getWidth()/mainBmpWidth;
		if(tscale<(float)1){
			scaleValue=tscale;
			symmetricPoint.x=(int)dstPs[16];
			symmetricPoint.y=(int)dstPs[17];
			setMatrix(OPER_SCALE);
		}
		Log.i("img", "onSizeChanged!!"+getWidth()+"/"+mainBmpWidth+","+ty+" scale:"+tscale);
		
	}
	
	
	private void setMatrix(int operationType) {
		setMatrix(operationType,false);
	}
	
	private void setMatrix(int operationType,boolean ismust) {
		switch (operationType) {
			case OPER_TRANSLATE:
				if(ismust)
					matrix.postTranslate(deltaX, deltaY);
				else{//Judge the dragged image completely into the screen, then allow dragging, dragging on the backup
					float tx=deltaX,ty=deltaY;
					// When the image fits the view width, horizontal drag is dropped. When it is
					// wider, the shift is cut so no gap opens at the left or right edge. Example:
					// left edge at -30 and deltaX 50 gives tx = 30.
					if((dstPs[4]-dstPs[0])<=getWidth()){
						//Bitmap’s Width smaller than the screen width, then only allow up, down drag and drop
						tx=0;
					}else{
						if(dstPs[0]+deltaX>0){//The left side will continue to move right to move beyond the screen boundaries
							tx=-dstPs[0];
						}else if(dstPs[4]+deltaX<getWidth()){
							tx=getWidth()-dstPs[4];
						}
					}
					
					if((dstPs[11]-dstPs[1])<=getHeight()){//The height may be less than the height of the screen, drag only left and right
						ty=0;
					}else{
						if(dstPs[1]+deltaY>0){//The top side will continue to move down across the screen border
							ty=-dstPs[1];
						}else if(dstPs[11]+deltaY<getHeight()){//The lower side would move up above the bottom of the screen
							ty=getHeight()-dstPs[11];
						}
					}
					matrix.postTranslate(tx, ty);
				}
				break;
			case OPER_SCALE:
				matrix.postScale(scaleValue, scaleValue,symmetricPoint.x,symmetricPoint.y);
				break;
			case OPER_ROTATE:
				//Rotate by the change of the degree around the center point
				matrix.postRotate(preDegree-lastDegree, dstPs[16], dstPs[17]);
				break;
		}
		
		// dstPs and dstRect must follow every matrix change, because clamping, hit tests and the
		// center point all read them.
		matrix.mapPoints(dstPs, srcPs);
		matrix.mapRect(dstRect, srcRect);
		
		//If the picture is smaller than the screen on one side, move the picture to the center of the screen
		if(operationType==OPER_SCALE){
			int tx=0,ty=0;
			float tw=(dstPs[4]-dstPs[0]),th=(dstPs[11]-dstPs[1]);
			if(tw<=getWidth()){
				tx=(int) ((int)((getWidth()-tw)/2.0F)-dstPs[0]);
			}
			if(th<=getHeight()){
				ty=(int) ((int)((getHeight()-th)/2.0D)-dstPs[1]);
			}
			if((tx!=0)||(ty!=0)){
				matrix.postTranslate(tx, ty);//Move it to the center
				matrix.mapPoints(dstPs, srcPs);
				matrix.mapRect(dstRect, srcRect);
			}
		}
	}

	private boolean isOnPic(int x,int y){
		return dstRect.contains(x, y);
	}
	
	
	private int getOperationType(MotionEvent event) {
		int eventNum=event.getPointerCount(),evX=(int)event.getX(),evY=(int)event.getY();
		// By default the previous operation continues, so a move carries on as a drag or pinch
		// until the finger goes up.
		int operationType=lastOper;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN://First action
				current_ctr=isOnCP(evX, evY);
				if((current_ctr!=CTR_NONE)||isOnPic(evX, evY)){
					operationType=OPER_SELECTED;//this is the selected point or image
				}
				// A second touch-down within 300 ms overrides selection and counts as a double
				// tap, wherever it lands.
				if(System.currentTimeMillis()-lastClicktime<DOUBLE_CLICK_TIME){
					operationType=DOUBLE_CLICK;
				}
				lastClicktime=System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP://Click
				operationType=OPER_SELECTED;
				// -1 blocks scaling until a new second finger sets a fresh start distance.
				last2Distance=-1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag only begins after a touch-down that hit the image or a control point.
				if(lastOper==OPER_SELECTED){//Click, click coordinate (x, y) fall within the range prompted, by the operator type translation
					operationType=OPER_TRANSLATE;
				}
				// A pinch needs two pointers and a start distance recorded by
				// ACTION_POINTER_2_DOWN.
				if(eventNum==2&&last2Distance>0){//two points pressed are in contact to the image region
					operationType=OPER_SCALE;
				}
				
				break;
			case MotionEvent.ACTION_POINTER_2_DOWN://The second finger pressed
				if(eventNum==2){
					
					last2Distance=getDistanceOfTwoPoints(event.getX(0), event.getY(0), event.getX(1), event.getY(1));//记录两点的距离，准备做两个手指的判断
				}
				break;
		}
		
		return operationType;
	}
	
	/**
	 * Detection of the point in control points
	 * 
	 * @param evx
	 * @param evy
	 * @return-1 is not, 0-8, said control points
	 */
	private int isOnCP(int evx,int evy) {
		// The hit box reaches one control-bitmap size each way from the touch. The first of the
		// nine points inside it wins.
		Rect rect=new Rect(evx-controlBmpWidth, evy-controlBmpHeight, evx+controlBmpWidth, evy+controlBmpHeight);
		int res=CTR_LEFT_TOP;
		for(int i=0;i<dstPs.length;i+=2){
			if(rect.contains((int)dstPs[i], (int)dstPs[i+1])){
				return res;
			}
			res++;
		}
		return -1;
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//Touches are handled in dispatchTouchEvent
		return false;
	}
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	if(mainBmp==null){
    		return false;
    	}
    	int evX=(int)event.getX(),evY=(int)event.getY();
    	int operType=getOperationType(event);
    	switch (operType) {
			case OPER_TRANSLATE:
				translate(evX, evY,false);
				scale_state=SCANLE_TYPE_NONE;
				break;
			case OPER_SCALE:
				scale1(event);
				// Updating the start distance makes each move scale step by step instead of
				// against the first finger spacing.
				if(event.getPointerCount()==2){//On the record of the first two points of contact distance, after they can be used to judge the size of kneading
					last2Distance=getDistanceOfTwoPoints(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				}
				scale_state=SCANLE_TYPE_NONE;
				break;
			case OPER_ROTATE:
				rotate(event);
				scale_state=SCANLE_TYPE_NONE;
				break;
			case DOUBLE_CLICK:
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					scale_reset();
				}
				break;
			
			case OPER_SELECTED://Click Select finger contact point the starting coordinate
				break;
		}
		lastPoint.x=evX;
		lastPoint.y=evY;
		lastOper=operType;
		invalidate();
    	return true;
    }
    
    
	private void translate(int evx, int evy,boolean ismust) {
		if(mainBmp!=null){
			// Moves the pivot by the finger delta since the last event, then sends that delta to
			// setMatrix as deltaX and deltaY.
			prePivot.x+=(evx-lastPoint.x);
			prePivot.y+=(evy-lastPoint.y);
			deltaX=prePivot.x-lastPivot.x;
			deltaY=prePivot.y-lastPivot.y;
			lastPivot.x=prePivot.x;
			lastPivot.y=prePivot.y;
			setMatrix(OPER_TRANSLATE,ismust);
			
		}
	}
	
	
	private void scale1(MotionEvent event) {
		if(mainBmp!=null){
			if(event.getPointerCount()>1){
				float distance=getDistanceOfTwoPoints(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				// A step ratio, such as 220 px now over 200 px before = 1.1. Ratios outside 0.7 to
				// 1.5 are ignored, so sudden jumps in finger spacing don't apply.
				float tscale=distance/last2Distance;
				if((tscale<1.5)&(tscale>0.7)){//If you suddenly applied a strong force, the scale factor may be too large or too small, the judge.
				
					float tw=(dstPs[4]-dstPs[0])/getWidth();
					float th=(dstPs[11]-dstPs[1])/getHeight();
					
					float f=(dstPs[4]-dstPs[0])/mainBmpWidth;
					float f1=(dstPs[11]-dstPs[1])/mainBmpHeight;
					
					// Zooming in stops once the image is over 3 times the view's width or height.
					// Zooming out is still allowed.
					if(!((tscale>=1)&&((tw>3)||(th>3)))){
						// When shrinking would make the image narrower than the view, the scale is
						// set so the width lands on the view width, or on the bitmap's own width
						// if that is smaller.
						if((tscale<(float)1)&&(tw<1)){//The image is less than the screen can only be equal to the width, otherwise the distortion
							if(mainBmpWidth>getWidth()){
								tscale=(float) (getWidth()/(dstPs[4]-dstPs[0]));
							}else{
								tscale=(float) (mainBmpWidth/(dstPs[4]-dstPs[0]));
							}
						}
						scaleValue=tscale;
						//scale around the center of the view
						symmetricPoint.x=getWidth()>>1;
						symmetricPoint.y=getHeight()>>1;
						setMatrix(OPER_SCALE);//scale
					}
				}
				
			}
		}
		 
		
	}
	/**
	 * Image to restore the initial state
	 */
	private void scale_reset(){
		//The first double click scales the image to its original width,
		//the second one scales it to the default size
		if(mainBmp!=null){
			if(scale_state==SCANLE_TYPE_NONE){//Double click on the first zoom
				// Ratio that brings the shown width back to the bitmap's pixel width. 1080 shown
				// for a 540 bitmap gives 0.5.
				float tscale=(float) (mainBmpWidth/(dstPs[4]-dstPs[0]));//original width of the bitmap
				scaleValue=tscale;
				symmetricPoint.x=getWidth()>>1;
				symmetricPoint.y=getHeight()>>1;
				setMatrix(OPER_SCALE);//scale
				scale_state=SCANLE_TYPE_RESET;
			}else	if(scale_state==SCANLE_TYPE_RESET){//double click for the second time, use the default size
					scale_defualt();
			}
		}
	}
	/**
	 * image using default scale size
	 */
	private void scale_defualt(){
		if(mainBmp!=null){
			// Wide bitmaps are fitted to the view width. Others go back to their own pixel width.
			if(mainBmpWidth>getWidth()&&getWidth()>0){
				//if bitmap's width is more than screen's width ,set its width fit to screen
				float tscale=(float) (getWidth()/(dstPs[4]-dstPs[0]));
				scaleValue=tscale;
				symmetricPoint.x=getWidth()>>1;
				symmetricPoint.y=getHeight()>>1;
				setMatrix(OPER_SCALE);//scale
			}else{
				//else, fit the width with Bitmap original Width
				float tscale=(float) (mainBmpWidth/(dstPs[4]-dstPs[0]));
				scaleValue=tscale;
				symmetricPoint.x=getWidth()>>1;
				symmetricPoint.y=getHeight()>>1;
				setMatrix(OPER_SCALE);//scale
				scale_state=SCANLE_TYPE_RESET;
			}
			// The state always ends as default, overriding the reset value set in the else branch.
			scale_state=SCANLE_TYPE_DEFUALT;
		}
		
	}
	
	private void rotate(MotionEvent event) {
		if (mainBmp!=null) {
			if (event.getPointerCount() != 2) {
				// calculate the degree by line points
				preDegree = computeDegree(new Point((int) event.getX(),
						(int) event.getY()),// your finger
						new Point((int) dstPs[16], (int) dstPs[17]));// center point
			} else {
				preDegree = computeDegree(new Point((int) event.getX(0),
						(int) event.getY(0)),// point 1
						new Point((int) event.getX(1), (int) event.getY(1)));// point 2
			}
			
			setMatrix(OPER_ROTATE);
			
			lastDegree = preDegree;
		}
	}
	
	/**
	 * Calculate the angle of rotation
	 * @param p1 first point
	 * @param p2 second point
	 * @return Angle, ranges from -180 to 180 degrees
	 */
	public float computeDegree(Point p1, Point p2) {
		 float tran_x = p1.x - p2.x;
		 float tran_y = p1.y - p2.y;
		 float degree = 0;
		 // asin only gives -90 to 90. The quadrant checks below stretch that to -180 to 180.
		 // Coincident points give NaN, and the method then returns 0.
		 float angle = (float) (Math.asin((double) (tran_x/Math.sqrt(tran_x*tran_x+tran_y*tran_y))) * 180 / Math.PI);
		 if (!Float.isNaN(angle)) {
				if (tran_x >= 0 && tran_y <= 0) {
					degree = angle;
				} else if (tran_x <= 0 && tran_y <= 0) {
					degree = angle;
				} else if (tran_x <= 0 && tran_y >= 0) {
					degree = -180 - angle;
				} else if (tran_x >= 0 && tran_y >= 0) {
					// Example: tran_x = 1 and tran_y = 1 give angle 45 and degree 135.
					degree = 180 - angle;
				}
		}
		 return degree;
	}
	
	private float getDistanceOfTwoPoints(Point p1,Point p2){
		return (float) Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
	}
	
	/**
	 * Calculate the distance of two points
	 * @param x1 point 1
	 * @param y1 
	 * @param x2 point 2
	 * @param y2
	 * @return the distance of two points
	 */
	
	private float getDistanceOfTwoPoints(float x1,float y1,float x2,float y2){
		return (float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
	}
	
	

	
	@Override
	public void onDraw(Canvas canvas) {
		
		if(mainBmp!=null){
			canvas.drawBitmap(mainBmp, matrix, paint);
		}
		
	}
	/**
	 * draw the background
	 * @param canvas
	 */
	private void drawBackground(Canvas canvas){
			if(dstRect!=null){
				Tools.debug("绘制背景:"+dstRect.left+","+dstRect.top+","+dstRect.right+","+dstRect.bottom);
				canvas.drawRect(dstRect, paintRect);
				
			}
		
	}

}
