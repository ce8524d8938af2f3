/*
 * Immutable holder for one quiz question: the constructor sets every field once, and afterwards
 * only the correct answer can be read, through getCorrectAns.
 */
package com.milarix.earnguru;

/**
 * One maths quiz question as MathActivity builds it: the expression, its four options and the
 * right answer.
 */
public class MathModel {
    private final String id;
    private final String question;
    private final String optionA;
    private final String optionB;
    private final String optionC;
    private final String optionD;
    private final String correctAns;
    private final String userAns;

    /**
     * The order is id, question, four options, correct answer, then user answer; all are Strings,
     * so swapped arguments still compile.
     */
    public MathModel(String id, String question, String optionA, String optionB, String optionC,
                     String optionD, String correctAns, String userAns) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAns = correctAns;
        this.userAns = userAns;
    }

    public String getCorrectAns() {
        return correctAns;
    }
}
