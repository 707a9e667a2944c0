/*
 * Row model for help-and-support lists. It holds either a category with an int image value or a
 * question with its answer. The constructor used decides which group is filled, and the other
 * fields keep their defaults until a setter runs.
 */
package com.bravevex.HelpAndSupport.model;

public class HelpandSupportRad2Model {
    public HelpandSupportRad2Model() {
    }

    /**
     * Stores category and image, so questions and answere stay null.
     */
    public HelpandSupportRad2Model(String category, int image, String rank) {
        this.category = category;
        this.image = image;
    }

    /**
     * Fills questions and answere only, so category stays null and image stays 0.
     */
    public HelpandSupportRad2Model(String questions, String answere) {
        this.questions = questions;
        this.answere = answere;
    }

    public String getAnswere() {
        return answere;
    }

    public void setAnswere(String answere) {
        this.answere = answere;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    private String answere;
    private String category;
    private int image;
    private String questions;
    private String rank;
}
