/*
 * Shows a five-star rating. The constructor inflates view_star into this layout and keeps its five
 * star images in order. setLevel fills the first score stars and empties the rest.
 */
package com.talvotec.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvotec.R;

import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout {
    ImageView ivStartOne,ivStartTwo,ivStartThree,ivStartFour,ivStartFive;

    /**
     * Stars in left-to-right order, so the star at index i is filled when i < score.
     */
    private List<ImageView> imgs;


    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_star,this);

        ivStartOne = (ImageView) findViewById(R.id.iv_start_one);
        ivStartTwo = (ImageView) findViewById(R.id.iv_start_two);
        ivStartThree = (ImageView) findViewById(R.id.iv_start_three);
        ivStartFour = (ImageView) findViewById(R.id.iv_start_four);
        ivStartFive = (ImageView) findViewById(R.id.iv_start_five);

        imgs = new ArrayList<>();
        imgs.add(ivStartOne);
        imgs.add(ivStartTwo);
        imgs.add(ivStartThree);
        imgs.add(ivStartFour);
        imgs.add(ivStartFive);

    }

    public void setLevel(int score){
        // Scores outside 0 to 5 become 0, so every star shows empty. Example: setLevel(3) fills
        // indexes 0 to 2 and empties 3 and 4, while setLevel(7) empties all five.
        if (score<0|| score>5){
            score = 0;
        }

        for (int i = 0; i < imgs.size(); i++) {
            if (i<score){
                imgs.get(i).setImageResource(R.mipmap.icon_star);
            }else {
                imgs.get(i).setImageResource(R.mipmap.icon_star_empty);
            }

        }

    }
}
