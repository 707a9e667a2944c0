/*
 * Serializable holder for help content: a list of CategoriesModel plus two lists of
 * QuestionsModel. Any list that is never assigned stays null, so callers get null from its getter.
 */
package com.bravevex.HelpAndSupport.model;

import java.io.Serializable;
import java.util.List;

public class HelpSupportResponse implements Serializable {


    public List<CategoriesModel> categories;

    public List<CategoriesModel> getCategories() {
        return categories;
    }

    public List<QuestionsModel> getQuestions() {
        return questions;
    }

    public List<QuestionsModel> getTop_questions() {
        return top_questions;
    }

    public List<QuestionsModel> questions;
    public List<QuestionsModel> top_questions;
}
