/*
 * Simple record of a user's NO, ID and age; NO and ID are public fields and can change without
 * their setters, while age changes only through setAge.
 */
package com.dalrito.model.data;

public class User {
    public int NO;
    public String ID;
    private int age;

    public int getAge() {
        return age;
    }

    public String getID() {
        return ID;
    }

    public int getNO() {
        return NO;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNO(int number) {
        this.NO = number;
    }

    @Override
    public String toString() {
        // A null ID prints as 'null' inside the quotes.
        return "User{" +
                "NO=" + NO +
                ", ID='" + ID + '\'' +
                ", age=" + age +
                '}';
    }
}
