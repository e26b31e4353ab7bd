package com.vd.englishgrammer.dto;

/**
 * A question of a test page; ParticularTestAdapter pages through them.
 */
public class QuestionObj {
}
