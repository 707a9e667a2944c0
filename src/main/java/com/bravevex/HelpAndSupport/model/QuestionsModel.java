/*
 * Mutable Gson model with three string fields mapped to the keys question, answer and category.
 * Each is null when its key is missing from the JSON.
 */
package com.bravevex.HelpAndSupport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One help question with its answer and category.
 */
public class QuestionsModel {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    /**
     * The category is kept as plain text. Nothing here links it to a CategoriesModel.
     */
    @SerializedName("category")
    private String category;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
